package callbacks

import app.remoteconfig.RecommendLoader
import io.reactivex.rxjava3.functions.Consumer

/** Kind 27: a failed recommend request ends with a null result, which also clears the loader's loading flag. */
class ErrorConsumer(val target: Any, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        (target as RecommendLoader).deliverResult(null)
    }
}
