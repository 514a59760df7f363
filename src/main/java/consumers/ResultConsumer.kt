package consumers

import app.remoteconfig.RecommendLoader
import com.quadevik.player.app.http.entity.FileLinkInfo
import io.reactivex.rxjava3.functions.Consumer

/** Kind 1: delivers the page of a recommended user's files to the `RecommendLoader` [target]. */
class ResultConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (target as RecommendLoader).deliverResult(value as FileLinkInfo)
    }
}
