/*
 * Passes connectivity changes to each entry in listeners, which starts with one NetworkListener
 * added on first use. On connect, it posts DispatchAction(8) to the main thread and shows a toast
 * when the status code changes to 0. On disconnect, it shows a toast only if any download task is
 * active or pending. Each listener then stores the new status for the next comparison.
 */
package app.core

import actions.DispatchAction
import android.util.Log
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import com.lite.tera.iplayerbox.R
import app.debug.DebugFlags
import network.NetworkListener

object NetworkStateDispatcher {
    @JvmField
    val listeners: ArrayList<Any> = ArrayList()
    @JvmField
    val connectionTracker: ImportController = ImportController()

    // The one listener, in place from the dispatcher's first use.
    init { listeners.add(NetworkListener()) }

    @JvmStatic
    fun onNetworkChanged(connected: Boolean, status: CloseClickListener) {
        val listener: Iterator<Any> = listeners.iterator()
        while (listener.hasNext()) {
            val element = listener.next()
            // Every element is cast, so any non-NetworkListener entry in the public list makes
            // this throw.
            val next = element as NetworkListener
            val msg = "network changed $connected  status ${status.message}"
            if (DebugFlags.enabled) {
                Log.e("iplayer_lite", msg)
            }
            if (connected) {
                DownloadQueue
                // 参数 8 指定要执行的动作
                DownloadTaskManager.runOnMainThread(DispatchAction(8))
                if (next.status.code != status.code && status.code == 0) {
                    ToastHelper.showToast(R.string.t_wifi_change_mobile, false)
                }
            } else {
                DownloadQueue
                if ((DownloadTaskManager.activeTasks.size + DownloadTaskManager.pendingTasks.size) > 0) {
                    ToastHelper.showToast(R.string.t_network_err_pause_download, true)
                }
            }
            next.status = status
        }
    }
}
