package app.async

import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType

/** An app API call's answer stream. */
abstract class AsyncCall : Observable<Any>() {
    companion object {
        fun parseContentType(type: String) = type.toMediaType()
    }
}
