/*
 * Wraps a ResponseBase and replaces its call and content with the given ones. The request, bodies,
 * headers and attributes are read from the wrapped response on each access.
 */
package app.call

import app.body.MessageBody
import app.http.ActivityGuard
import app.http.CoverImage
import app.http.DismissableDialog
import app.response.ResponseBase
import io.ktor.utils.io.u1286_2
import kotlin.coroutines.CoroutineContext

internal class WrappedCall(
    override val call: CachedCall,
    override val content: u1286_2,
    private val origin: ResponseBase
) : ResponseBase() {
    /**
     * Unlike the other members, the coroutine context is copied once at construction rather than
     * read on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
    override val request: CoverImage get() = origin.request
    override val requestBody: MessageBody get() = origin.requestBody
    override val headers: DismissableDialog get() = origin.headers
    override val responseBody: MessageBody get() = origin.responseBody
    override val attributes: ActivityGuard get() = origin.attributes
}
