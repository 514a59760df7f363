package app.source

import app.api.AppApi
import io.reactivex.rxjava3.functions.Function

/** Kind 27: parses an app API answer of [owner] into a FileLinkInfo. */
class Source(val owner: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        27 -> AppApi.parseFileLink(owner as AppApi, t as String)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
