package ad.host

import android.os.SystemClock
import android.view.View
import com.quadevik.player.ad.platform.LiteAdActivity

/*
 * Mode 0 counts down on a worker thread and posts one mode 1 task per second;
 * mode 1 shows the remaining seconds and, at zero, swaps the countdown for the close button.
 */
class CountdownTask private constructor(
    private val mode: Int,
    private val activity: LiteAdActivity,
    private val seconds: Int
) : Runnable {

    constructor(seconds: Int, activity: LiteAdActivity) : this(0, activity, seconds)

    constructor(activity: LiteAdActivity, seconds: Int) : this(1, activity, seconds)

    override fun run() {
        when (mode) {
            0 -> {
                var i = seconds
                // This loop makes seconds+1 ticks: 3 posts 3, 2, 1, 0, about one second apart.
                while (i > -1) {
                    // The check runs before each post, so a cancelled countdown never posts the
                    // zero tick and the close button stays hidden.
                    if (activity.countdownCancelled) return
                    activity.binding.handler.post(CountdownTask(activity, i))
                    SystemClock.sleep(1000)
                    i--
                }
            }
            1 -> {
                // Only the zero tick swaps in the close button and attaches its listener.
                if (seconds == 0) {
                    activity.binding.countdown.visibility = View.GONE
                    activity.binding.close.visibility = View.VISIBLE
                    activity.attachCloseListener()
                } else {
                    activity.binding.countdown.text = seconds.toString()
                }
            }
        }
    }
}
