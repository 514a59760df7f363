/*
 * Runs a task at once when AdManager is initialized and AdManager2 has a config. Otherwise it
 * starts a one-second interval stream that is checked on io and observed on the main thread, and
 * that stream hands the task to TaskAction.
 */
package app.ad

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import lambdas.DispatchLambda
import rxbase.CursorHelper
import rxfunctions.MediaProvider
import rxobservers.TaskObserver
import rxoperators.OperatorSource
import tasks.TaskAction
import java.util.concurrent.TimeUnit

class AdTaskScheduler {
    var running: Boolean = false
    var task: TaskObserver? = null

    fun post(run: Runnable) {
        if (AdManager.isInitialized && AdManager2.config != null) {
            run.run()
        } else if (!running) {
            val ticks = CursorHelper.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
            val tickCheck = DispatchLambda(this, 27)
            val source = OperatorSource(ticks, tickCheck, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val action = TaskAction(this, run)
            val onError = MediaProvider.bridge
            val observer = TaskObserver(action, onError)
            running = true
            source.subscribe(observer)
            task = observer
        }
    }
}
