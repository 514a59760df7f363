package extensions

import io.reactivex.rxjava3.disposables.Disposable

/** Disposes a subscription that is still running. */
fun Disposable?.releaseIfIdle() {
    if (this != null && !isDisposed) dispose()
}
