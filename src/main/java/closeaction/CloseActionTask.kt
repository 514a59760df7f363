package closeaction

import android.app.Activity
import app.ad.AdManager
import app.player.AdRequest2

/**
 * Runs when a shown full-screen ad closes. Kind 24: the second ad of a "show twice" placement is
 * shown in the same activity.
 */
class CloseActionTask(val kind: Int, val activity: Activity, val request: AdRequest2) : Runnable {
    override fun run() {
        if (!activity.isFinishing) AdManager.showCachedAd(activity, "twoAd", request, null)
    }
}
