package androidx.work

import io.reactivex.rxjava3.core.Observable
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * One request of the app API to [path], tried on each host of [hosts] in turn until one answers;
 * the answer is the response body text. [cancel] stops the call in flight.
 */
class u2111_2(val hosts: List<String>, val path: String) {
    @Volatile private var call: Call? = null

    fun post(body: RequestBody): Observable<String> = Observable.fromCallable { execute(emptyMap()) { post(body) } }

    fun ᜯ(body: RequestBody): Observable<String> = post(body)

    /** Sends [params] as the query string of a GET. */
    fun get(params: Map<String, String>): String = execute(params) { get() }

    fun cancel() {
        call?.cancel()
    }

    private fun execute(params: Map<String, String>, method: Request.Builder.() -> Request.Builder): String {
        var failure: IOException = IOException("no host for $path")
        for (host in hosts) {
            val url = (host.trimEnd('/') + path).toHttpUrl().newBuilder()
            params.forEach { (k, v) -> url.addQueryParameter(k, v) }
            val c = client.newCall(Request.Builder().url(url.build()).method().build())
            call = c
            try {
                c.execute().use { response ->
                    if (response.isSuccessful) return response.body!!.string()
                    failure = IOException("HTTP ${response.code} from $host$path")
                }
            } catch (e: IOException) {
                if (c.isCanceled()) throw e
                failure = e
            }
        }
        throw failure
    }

    companion object {
        val client = OkHttpClient()
    }
}
