/*
 * Adapts a Single's callbacks to two Consumers; the atomic slot holds the upstream Disposable, and
 * the DISPOSED marker records cancellation.
 */
package app.download2

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/** Hands a Single's value to [onResult] or its error to [onError]; disposing it cancels the request. */
class DownloadDisposable(val onResult: Consumer<Any>, val onError: Consumer<Any>) :
    AtomicReference<Disposable>(), SingleObserver<Any>, Disposable {

    override fun onSubscribe(d: Disposable) {
        // If dispose ran before subscription, the slot already holds DISPOSED and the late
        // upstream is cancelled at once.
        if (!compareAndSet(null, d)) d.dispose()
    }

    override fun onSuccess(t: Any) {
        onResult.accept(t)
    }

    override fun onError(e: Throwable) {
        onError.accept(e)
    }

    override fun dispose() {
        // The slot is null before subscription, so nothing is disposed then.
        getAndSet(DISPOSED)?.dispose()
    }

    override fun isDisposed(): Boolean = get() === DISPOSED

    companion object {
        private val DISPOSED: Disposable = Disposable.disposed()
    }
}
