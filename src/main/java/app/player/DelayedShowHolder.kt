package app.player

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.SwitchRunnable
import app.crash.report.ReportAdapter

class DelayedShowHolder(private val context:Activity,val binding:ReportAdapter) {

    /**
     * Tied to the main looper, so posted tasks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = SwitchRunnable(this,14)

}
