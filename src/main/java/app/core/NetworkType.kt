package app.core

import android.content.Context
import android.net.ConnectivityManager
import com.quadevik.player.app.TheApplicationLite

/** The active network's kind for the analytics payloads: "wifi", "mobile", "other" or "none". */
@Suppress("DEPRECATION")
fun getNetworkType2(ctx: TheApplicationLite?): String {
    val info = (ctx?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
    return when {
        info == null || !info.isConnected -> "none"
        info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
        info.type == ConnectivityManager.TYPE_MOBILE -> "mobile"
        else -> "other"
    }
}
