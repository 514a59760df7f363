package app.core

import android.os.SystemClock
import android.view.View

/** Passes a click on to [listener] only when at least [intervalMs] passed since the last one it passed. */
class ThrottledClickListener(private val intervalMs: Long, private val listener: View.OnClickListener?) : View.OnClickListener {
    private var lastClickMs = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickMs != 0L && now - lastClickMs < intervalMs) return
        lastClickMs = now
        listener?.onClick(v)
    }
}
