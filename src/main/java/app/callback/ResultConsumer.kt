package app.callback

import io.reactivex.rxjava3.functions.Consumer

/** Kind 1: hands a request's result to the callback [target]. */
class ResultConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
