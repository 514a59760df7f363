/*
 * Adapts one wrapped object to four callback interfaces, casting [wrapped] by which method runs:
 * ad events treat it as a TimeoutAdWrapper and forward to its listener, apply treats it as an
 * AppApi, and then treats it as a Callable. A wrong type only surfaces as a ClassCastException
 * when that method is called.
 */
package ads.mediation

import ads.core.AdError2
import ads.listener.AdEventListener
import ads.listener.AdViewCallback
import app.ads.TimeoutAdWrapper
import app.api.AppApi
import app.banner.BannerAdProvider
import app.channel.SwitchCallable
import app.work.tracking.DelayedTask
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/**
 * Shared callback adapter; the interface method that is invoked decides how [wrapped] is interpreted.
 */
class CallbackBridge(val wrapped: Any) : io.reactivex.rxjava3.functions.Function<String, Any>,
    AdViewCallback, AdEventListener,
    Continuation<Any?, Any?> {

    // ad events forwarded to the listener of a TimeoutAdWrapper
    override fun onAdLoaded(ad: BannerAdProvider?) {
        val w = wrapped as TimeoutAdWrapper
        // Cancels any pending post of the timeout task before the load is reported, so the timeout
        // cannot fire after a result has arrived; onLoadFailed does the same before reporting a
        // failure.
        w.handler.removeCallbacks(w.timeoutTask as DelayedTask)
        w.listener?.onAdLoaded(w, w.adUnit)
    }

    override fun onAdFailed(error: AdError2) { (wrapped as TimeoutAdWrapper).listener?.onAdFailed(error) }
    override fun onClose() {}
    override fun onAdShown() { (wrapped as TimeoutAdWrapper).listener?.onAdShown() }
    override fun onLoadFailed(error: AdError2) { 
        val w = wrapped as TimeoutAdWrapper
        w.handler.removeCallbacks(w.timeoutTask as DelayedTask)
        w.listener?.onLoadFailed(error, w.adUnit)
    }

    override fun apply(input: String): Any = AppApi.parseFileLink(wrapped as AppApi, input)
    /**
     * Ignores the finished task's result, and anything call throws makes the continuation's task
     * fail.
     */
    override fun then(task: Task<Any?>): Any? = (wrapped as Callable<*>).call()

    override fun onFinished() {
        val w = wrapped as TimeoutAdWrapper
        w.listener?.onFinished()
        w.activeRenderer?.let { pr ->
            (pr.callable as SwitchCallable?)?.invoke()
        }
    }
}
