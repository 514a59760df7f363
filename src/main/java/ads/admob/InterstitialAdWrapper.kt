/*
 * Holds one AdMob interstitial. load requests it with an InterstitialLoadListener, which stores
 * the ad in interstitialAd and reports onLoaded or onError to callback. show then displays the
 * stored ad once.
 */
package ads.admob

import ads.api.LoadedAd
import ads.events.AdEventCallback
import ads.model.AdUnit
import android.app.Activity
import android.content.ContextWrapper
import app.browser.AdStatusListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.u15c4_2

class InterstitialAdWrapper : LoadedAd {
    @JvmField
    var callback: AdEventCallback? = null

    var tracker: u15c4_2? = null

    override fun getInfo(): u15c4_2? = tracker

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    var listener: AdStatusListener? = null

    /**
     * True only between a successful load and the next show.
     */
    override fun isReady(): Boolean = interstitialAd != null

    override fun setCallback(listener: AdEventCallback) {
        this.callback = listener
    }

    override fun setListener(listener: AdStatusListener) {
        this.listener = listener
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        InterstitialAd.load(
            context,
            adUnit.adUnitId,
            AdRequest.Builder().build(),
            InterstitialLoadListener(this, adUnit),
        )
    }

    override fun show(activity: Activity) {
        val advert = interstitialAd ?: return
        // The field is cleared before showing, so each loaded ad is shown at most once and isReady
        // turns false until the next load.
        interstitialAd = null
        advert.setFullScreenContentCallback(FullScreenCallback(this, 1))
        advert.show(activity)
    }
}
