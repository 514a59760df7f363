/*
 * Holds one AdMob rewarded ad. load requests it with a RewardedLoadCallback, and show displays
 * whatever rewardedAd holds after registering a FullScreenCallback of kind 2.
 */
package ads.admob

import ads.api.LoadedAd
import ads.events.AdEventCallback
import ads.model.AdUnit
import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import app.browser.AdStatusListener
import app.debug.DebugFlags
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.messaging.u15c4_2

class RewardedAdWrapper : LoadedAd {
    @JvmField
    var callback: AdEventCallback? = null

    var tracker: u15c4_2? = null

    override fun getInfo(): u15c4_2? = tracker

    @JvmField
    var rewardedAd: RewardedAd? = null

    @JvmField
    var listener: AdStatusListener? = null

    /**
     * True only while rewardedAd holds an ad that has not yet been shown.
     */
    override fun isReady(): Boolean = rewardedAd != null

    override fun setCallback(listener: AdEventCallback) {
        this.callback = listener
    }

    override fun setListener(listener: AdStatusListener) {
        this.listener = listener
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        RewardedAd.load(
            context,
            adUnit.adUnitId,
            AdRequest.Builder().build(),
            RewardedLoadCallback(this, adUnit),
        )
    }

    override fun show(activity: Activity) {
        val advert = rewardedAd ?: return
        // Cleared before showing so the same ad is never shown twice; isReady stays false until
        // another ad is stored.
        rewardedAd = null
        advert.setFullScreenContentCallback(FullScreenCallback(this, 2))
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", "admob show reward")
        }
        // The reward listener is empty, so the earned reward is not handled here.
        advert.show(activity) {}
    }
}
