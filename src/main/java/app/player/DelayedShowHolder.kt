/*
 * Holds an activity, a ReportAdapter binding, a main-looper handler and a SwitchRunnable built
 * from this holder and 14.
 */
package app.player

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.SwitchRunnable
import app.crash.report.ReportAdapter

class DelayedShowHolder(@JvmField val activity:Activity,val binding:ReportAdapter) {

    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = SwitchRunnable(this,14)

}
