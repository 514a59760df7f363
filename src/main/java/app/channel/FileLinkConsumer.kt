/*
 * Acts as an RxJava Consumer for either outcome of a file-link request, with the outcome chosen by
 * kind. Kind 0 treats the value as a Throwable, and any other kind treats it as a FileLinkInfo.
 */
package app.channel

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer as ConsumerCallback
import app.debug.DebugFlags
import com.quadevik.player.app.http.entity.FileLinkInfo

class FileLinkConsumer(
    val kind: Int,
    val callback: ((FileLinkInfo?) -> Unit)?,
) : ConsumerCallback<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> handleError(value as Throwable)
            else -> handleSuccess(value as FileLinkInfo)
        }
    }

    private fun handleSuccess(linkInfo: FileLinkInfo) {
        callback?.invoke(linkInfo)
    }

    /**
     * The callback receives null on failure. The message is logged only when DebugFlags.isDebug is
     * set.
     */
    private fun handleError(error: Throwable) {
        callback?.invoke(null)
        val message = "getFileLinkByChannel error -> ${error.message}"
        if (DebugFlags.isDebug) {
            Log.e("iplayer_lite", message)
        }
    }
}
