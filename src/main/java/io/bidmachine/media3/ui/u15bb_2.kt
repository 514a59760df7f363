package io.bidmachine.media3.ui

import android.view.View
import app.dialog.PremiumDialog
import app.player.PlaybackSpeedPanel
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite

/** Merged click listener for the row at [index]. Kind 2: a speed on the player's speed panel; kind 3: a plan on the premium screen; kind 5: a plan in the premium popup. */
class u15bb_2(@JvmField val target: Any, @JvmField val index: Int, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as PlaybackSpeedPanel).run {
                selectedIndex = index
                selectSpeed(index)
                state?.onResult(currentSpeed())
                hide()
            }
            3 -> (target as LpSubsManagerActivityLite).selectPlan(index)
            5 -> (target as PremiumDialog).selectPlan(index)
        }
    }
}
