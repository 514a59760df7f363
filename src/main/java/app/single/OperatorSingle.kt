package app.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function

/** Mode 0 runs the Action [fn] when the subscription is disposed; mode 2 maps the value with the Function [fn]. */
class OperatorSingle(val upstream: Single<*>, val fn: Any, val mode: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val source = upstream as Single<Any>
        when (mode) {
            0 -> source.doOnDispose(fn as Action)
            else -> source.map(fn as Function<Any, Any>)
        }.subscribe(observer)
    }
}
