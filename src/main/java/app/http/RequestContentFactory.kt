/*
 * Wraps a string as an OkHttp request body of the given media type.
 */
package app.http

import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody

object RequestContentFactory {
    fun create(type: MediaType, content: String) = content.toRequestBody(type)
}
