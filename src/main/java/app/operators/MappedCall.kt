/*
 * An AsyncCall that passes each subscription on to one ObservableOperator, built once from
 * upstream, fn and mode.
 */
package app.operators

import app.async.AsyncCall
import app.rx.ObservableOperator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** [upstream] through [fn] as ObservableOperator does in [mode]. */
class MappedCall(upstream: Observable<*>, fn: Any, mode: Int) : AsyncCall() {
    private val operator = ObservableOperator(upstream, fn, mode)
    override fun subscribeActual(observer: Observer<in Any>) = operator.subscribe(observer)
}
