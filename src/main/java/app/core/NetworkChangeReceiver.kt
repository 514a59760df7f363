/*
 * Receives connectivity broadcasts, works out whether Wi-Fi or mobile data is connected, and
 * passes the result to NetworkMonitor. Wi-Fi wins when both are up, and any exception while
 * querying is printed, with no notification sent.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // When no network of this type is reported, it counts as disconnected.
            val wifiConnected = wifi?.isConnected ?: false
            val mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val mobileConnected = mobile?.isConnected ?: false

            val type = when {
                wifiConnected -> NetworkState.NetworkType.WIFI
                mobileConnected -> NetworkState.NetworkType.MOBILE
                else -> NetworkState.NetworkType.NONE
            }
            // This is true exactly when type is not NONE.
            val connected = wifiConnected || mobileConnected

            NetworkMonitor.notifyNetworkChanged(connected, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
