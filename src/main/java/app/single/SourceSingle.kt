package app.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import java.util.concurrent.Callable

/** Mode 0: the result of the Callable [source], computed on each subscription. */
class SourceSingle(val source: Any, val mode: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        fromCallable(source as Callable<Any>).subscribe(observer)
    }
}
