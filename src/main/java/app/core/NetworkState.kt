package app.core

import android.content.Context
import android.net.ConnectivityManager

/** isNetworkAvailable() under the property name some callers use. */
val Context.isNetworkAvailable: Boolean get() = isNetworkAvailable()

/** The network kinds NetworkChangeReceiver reports. */
object NetworkState {
    /** The status the dispatcher reads: code is ConnectivityManager's network type (-1 none), message its name. */
    enum class NetworkType(@JvmField val code: Int, @JvmField val message: String) {
        WIFI(ConnectivityManager.TYPE_WIFI, "wifi"), MOBILE(ConnectivityManager.TYPE_MOBILE, "mobile"), NONE(-1, "none")
    }
}
