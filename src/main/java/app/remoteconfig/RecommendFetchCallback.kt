/*
 * One consumer class serves both ends of an Rx subscription: mode 0 takes the file-link result,
 * and any other mode takes the error; each path ends with deliverResult.
 */
package app.remoteconfig

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer as ConsumerCallback
import com.quadevik.player.app.http.entity.FileLinkInfo
import app.debug.DebugFlags

class RecommendFetchCallback(
    private val owner: RecommendLoader,
    private val mode: Int
) : ConsumerCallback<Any> {

    @Throws(Exception::class)
    override fun accept(result: Any) {
        when (mode) {
            0 -> {
                val fileInfo = result as FileLinkInfo
                owner.hasMore = false
                // An empty files list makes first() throw, so deliverResult is not reached.
                owner.couldFile = fileInfo.files.first()
                owner.deliverResult(fileInfo)
            }
            else -> {
                val error = result as Throwable
                owner.deliverResult(null)
                if (DebugFlags.enabled) Log.e("iplayer_lite", "fetchRecommendList data error -> " + error.message)
            }
        }
    }

}
