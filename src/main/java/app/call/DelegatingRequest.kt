/*
 * Wraps a ClientRequest and forwards each of its five members to the wrapped origin. Each public
 * constructor sets its own variant, 0 or 1, and every member reads the same value from origin in
 * both variants.
 */
package app.call

import app.client.callRegistryHolder
import app.http.DismissableDialog
import http.model.HttpMethod
import app.http.ItemViewHolder
import app.pipeline.PipelineCall
import app.request.ClientRequest
import kotlin.coroutines.CoroutineContext

/**
 * The primary constructor is private, so the variant can only be set to 0 or 1 through the two
 * public constructors.
 */
internal class DelegatingRequest private constructor(
    private val variant: Int,
    private val origin: ClientRequest
) : ClientRequest {
    /** variant 0: every member delegates to [origin]. */
    constructor(
        call: CachedCall,
        origin: ClientRequest
    ) : this(0, origin)

    /** variant 1: every member delegates to [origin]. */
    constructor(
        call: callRegistryHolder,
        origin: ClientRequest
    ) : this(1, origin)
    override val coroutineContext: CoroutineContext get() = when (variant) {
        0 -> origin.coroutineContext
        else -> origin.coroutineContext
    }
    override val method: HttpMethod get() = when (variant) {
        0 -> origin.method
        else -> origin.method
    }
    override val url: ItemViewHolder get() = when (variant) {
        0 -> origin.url
        else -> origin.url
    }
    override val call: PipelineCall get() = when (variant) {
        0 -> origin.call
        else -> origin.call
    }
    override val headers: DismissableDialog get() = when (variant) {
        0 -> origin.headers
        else -> origin.headers
    }
}
