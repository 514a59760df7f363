package app.core

import android.os.Handler
import android.os.Looper

/**
 * A repeating timer on the main thread: after [start], [task] runs every [intervalMs] while not
 * [paused]. The browser's banner and the guide dialog use it to turn their pages.
 */
class DialogHolder {
    var intervalMs = 0L
    var startTime = 0L
    var task: Function0<*>? = null
    var paused = false
    var job: TimerJob? = null

    var duration by ::intervalMs
    var startTimestamp by ::startTime
    var action: () -> Unit
        get() = { task?.invoke() }
        set(value) { task = value }

    fun start() {
        job = TimerJob(this).also { it.schedule() }
    }
}

/** One run of a [DialogHolder]: it reschedules itself until cancelled. */
class TimerJob(private val holder: DialogHolder) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var finished = false

    fun isFinished() = finished

    fun schedule() = handler.postDelayed(this, holder.intervalMs)

    fun cancel() {
        finished = true
        handler.removeCallbacks(this)
    }

    override fun run() {
        if (finished) return
        if (!holder.paused) holder.task?.invoke()
        schedule()
    }
}

object TimerUtils {
    fun cancel(job: TimerJob) = job.cancel()
}
