package adui

import android.view.View
import com.quadevik.player.ad.CustomRenderActivity

/**
 * A close button of CustomRenderActivity (side 0 left, 1 right): ends the countdown, tells the ad
 * that its screen closed and finishes the screen.
 */
class CloseClickListener(val activity: CustomRenderActivity, val side: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        activity.adSubscription?.dispose()
        (activity.currentAd?.callable as? () -> Any?)?.invoke()
        activity.currentAd = null
        activity.finish()
    }
}
