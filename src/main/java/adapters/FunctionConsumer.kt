package adapters

import io.reactivex.rxjava3.functions.Consumer

/** Kind 4: hands the response text to the String handler [target] (e.g. `ConfigStringHandler`). */
class FunctionConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (String) -> Unit).invoke(value as String)
    }
}
