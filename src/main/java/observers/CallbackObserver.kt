package observers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Hands each value of a request to [onResult] and its error to [onFailure]. */
class CallbackObserver(val onResult: Consumer<Any>, val onFailure: Consumer<Any>) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: Any) = onResult.accept(t)
    override fun onError(e: Throwable) = onFailure.accept(e)
    override fun onComplete() {}
}
