package app.mappers

import app.api.AppApi
import io.reactivex.rxjava3.functions.Function

/** Kind 26: an app API answer of [api] as a FileLinkInfo (the recent uploads of a channel). */
class ApiMapper(val api: AppApi, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = AppApi.parseFileLink(api, t as String)
}
