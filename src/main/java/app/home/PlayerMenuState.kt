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

    // The main screen's names: the drawer menu, its context, the cache-size request flag and the
    // rewarded-ad handler (MenuDialog).
    val menuBinding get() = binding
    val context get() = activity
    var sizeRequested by ::flagReady
    val dialog get() = lazyController
}
