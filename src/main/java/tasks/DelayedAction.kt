package tasks

import app.core.Analytics
import com.lite.tera.iplayerbox.R

/** Kind 2: runs shortly after the drawer's rewarded ad closes and thanks the user. */
class DelayedAction(val kind: Int) : Runnable {
    override fun run() {
        Analytics.showToast(R.string.t_reward_done)
    }
}
