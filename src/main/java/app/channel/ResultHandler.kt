/*
 * An Rx consumer for file requests. Kind 0 passes the item, cast to FileLinkInfo, to the callback.
 * Any other kind treats the item as a Throwable, reports null to the callback, and logs the
 * message only when debug flags are enabled.
 */
package app.channel

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

import app.debug.DebugFlags
import com.quadevik.player.app.http.entity.FileLinkInfo

class ResultHandler(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> callback?.invoke(o as FileLinkInfo)
            else -> {
                val e = o as Throwable
                // Null is the failure signal, so callers must accept a null result.
                callback?.invoke(null)
                val msg = "getListFile error -> ${e.message}"
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", msg)
                }
            }
        }
    }

}
