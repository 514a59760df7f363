/*
 * Loads and shows one AdMob rewarded interstitial ad at a time. load passes a
 * RewardedInterstitialLoadCallback, which stores the loaded ad in rewardedAd and reports to
 * callback. show uses that ad once and attaches a FullScreenCallback, so display events reach the
 * same callback.
 */
package ads.admob

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.messaging.u15c4_2
import app.debug.DebugFlags
import ads.events.AdEventCallback
import ads.api.LoadedAd
import ads.model.AdUnit
import app.browser.AdStatusListener

class RewardedInterstitialWrapper : LoadedAd {

    @JvmField var rewardedAd: RewardedInterstitialAd? = null
    @JvmField var listener: AdStatusListener? = null
    @JvmField var callback: AdEventCallback? = null
    @JvmField var info: u15c4_2? = null

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        RewardedInterstitialAd.load(
            context,
            adUnit.adUnitId,
            AdRequest.Builder().build(),
            RewardedInterstitialLoadCallback(this, adUnit)
        )
    }

    override fun isReady(): Boolean = rewardedAd != null

    override fun setListener(listener: AdStatusListener) {
        this.listener = listener
    }

    override fun getInfo(): u15c4_2? = info

    override fun setCallback(listener: AdEventCallback) {
        this.callback = listener
    }

    override fun show(activity: Activity) {
        val ad = rewardedAd ?: return
        // Cleared before showing, so isReady turns false and a repeated show does nothing until
        // the next load succeeds.
        rewardedAd = null
        // Kind 3 makes FullScreenCallback cast owner back to RewardedInterstitialWrapper.
        ad.fullScreenContentCallback = FullScreenCallback(this, 3)
        if (DebugFlags.enabled) Log.i("iplayer_lite", "admob show rewardInt")
        // The reward listener is empty, so earning the reward reaches neither listener nor
        // callback.
        ad.show(activity, {})
    }
}
