package app.callback

import io.reactivex.rxjava3.functions.Consumer

/** Kind 1: a failed request gives the callback [target] null. */
class ErrorConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(error: Any) {
        (target as (Any?) -> Any?).invoke(null)
    }
}
