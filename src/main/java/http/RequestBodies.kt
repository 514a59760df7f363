package http

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A request body from text, under the name the event upload uses. */
object RequestBodies {
    @JvmStatic fun create(type: MediaType?, content: String): RequestBody = content.toRequestBody(type)
}
