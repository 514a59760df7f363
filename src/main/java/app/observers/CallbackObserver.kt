package app.observers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Hands each answer to [success] and a failure to [failure]. */
class CallbackObserver(private val success: Consumer<Any>, private val failure: Consumer<in Throwable>) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: Any) = success.accept(t)
    override fun onError(e: Throwable) = failure.accept(e)
    override fun onComplete() {}
}
