package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import java.util.concurrent.Callable

/** Mode 0: emits the result of the Callable [source] on each subscription. */
class ObservableWrapper(val source: Any, val mode: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        fromCallable(source as Callable<Any>).subscribe(observer)
    }
}
