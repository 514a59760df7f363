package reactive

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** The media type of the event upload, parsed from its header text. */
object EventStream {
    @JvmStatic fun parseContentType(value: String): MediaType? = value.toMediaTypeOrNull()
}
