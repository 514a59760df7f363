/*
 * Passes RxJava emissions to onResult by mode and turns most failures into a fallback result. Mode
 * 0 gives an empty list, mode 1 an empty string, mode 3 false, and any other mode except 2 gives
 * null, each with a debug-only error log. Mode 2 forwards a FileLinkInfo.
 */
package app.playhistory

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import com.quadevik.player.app.http.entity.FileLinkInfo
import app.debug.DebugFlags

class ResultCallback(
    @JvmField val mode: Int,
    @JvmField val onResult: Function1<Any?, Any?>?
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (mode) {
            0 -> {
                val t = o as Throwable
                onResult?.invoke(ArrayList<Any>())
                val errorMsg = "\u83b7\u53d6\u5386\u53f2\u8bb0\u5f55 \u5931\u8d25 ${t.message}"
                if (DebugFlags.enabled) Log.e("iplayer_lite", errorMsg)
            }
            1 -> {
                val t = o as Throwable
                // onResult!! makes a null callback throw here, unlike the other modes.
                onResult!!.invoke("")
                val errorMsg = "CouldFileDownloadUrlGet -> ${t.message}"
                if (DebugFlags.enabled) Log.e("iplayer_lite", errorMsg)
            }
            2 -> {
                val info = o as FileLinkInfo
                onResult?.invoke(info)
                return
            }
            3 -> {
                val t = o as Throwable
                val errorMsg = "fetch ope error ${t.message}"
                if (DebugFlags.enabled) Log.e("iplayer_lite", errorMsg)
                // The log is written before onResult runs, so it appears even if the callback
                // throws.
                onResult?.invoke(false)
                return
            }
            else -> {
                val t = o as Throwable
                onResult?.invoke(null)
                val errorMsg = "openUserRootData error -> ${t.message}"
                if (DebugFlags.enabled) Log.e("iplayer_lite", errorMsg)
            }
        }
    }
}
