/*
 * Opens a screen when a navigation view is tapped; kind 0 opens the user channel screen.
 */
package app.home

import android.app.Activity
import android.view.View
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.history.LpHistoryActivityLite
import app.core.Analytics
import app.core.startActivity

class NavClickListener(val activity: Activity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.startActivity(LpUserChannelActivityLite::class.java)
            }

            else -> {
                // Any kind other than 0 opens history and also logs the history_more_and analytics
                // event.
                activity.startActivity(LpHistoryActivityLite::class.java)
                Analytics.logEvent("history_more_and", null)
            }
        }
    }
}
