package app.net

import okhttp3.OkHttpClient

/** The one OkHttp client of the program, built on first use. */
object HttpClientHolder {
    @JvmField val httpClientLazy: Lazy<OkHttpClient> = lazy { OkHttpClient() }
}
