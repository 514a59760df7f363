package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function

/** Mode 0 runs the Action [fn] when the subscription is disposed; mode 2 maps each item with the Function [fn]. */
class ObservableOperator(val upstream: Observable<*>, val fn: Any, val mode: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val source = upstream as Observable<Any>
        when (mode) {
            0 -> source.doOnDispose(fn as Action)
            else -> source.map(fn as Function<Any, Any>)
        }.subscribe(observer)
    }
}
