package app.home

import com.quadevik.player.app.LpMainActivityLite
import app.dialog.CenteredDialog
import lazyutil.LazyFactory

/**
 * Starts with no dialog, flagReady false and lastTimestamp zero.
 */
class PlayerMenuState(val activity: LpMainActivityLite,
                      val binding: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.u1bc7_2 ) {
    var controller: CenteredDialog? = null
    var flagReady = false
    var lastTimestamp = 0L
    val lazyController = LazyFactory.create(RewardAdAction(this, 3))
}
