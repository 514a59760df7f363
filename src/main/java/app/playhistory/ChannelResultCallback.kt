/*
 * Passes one RxJava callback value to onResult according to mode: mode 0 passes a List, mode 1 a
 * String, mode 2 a Throwable that becomes a null result plus a debug log, and any other mode a
 * FileLinkInfo.
 */
package app.playhistory

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import com.quadevik.player.app.http.entity.FileLinkInfo
import app.debug.DebugFlags

class ChannelResultCallback(
    @JvmField val mode: Int,
    @JvmField val onResult: Function1<Any?, Any?>?
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (mode) {
            0 -> {
                val children = o as List<*>
                onResult?.invoke(children)
            }
            1 -> {
                val link = o as String
                // Mode 1 needs a non-null onResult; a null callback throws here instead of being
                // skipped.
                onResult!!.invoke(link)
            }
            2 -> {
                val error = o as Throwable
                onResult?.invoke(null)
                val errorMsg = "getFileLinkByChannelChild error -> ${error.message}"
                if (DebugFlags.enabled) Log.e("iplayer_lite", errorMsg)
            }
            else -> {
                val info = o as FileLinkInfo
                onResult?.invoke(info)
            }
        }
    }
}
