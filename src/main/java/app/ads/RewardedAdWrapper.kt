/*
 * Wraps one rewarded ad from either ThinkUp or AppLovin MAX behind the NativeAd2 interface, with
 * the constructor used fixing the network through kind. load checks that the context is an
 * Activity, builds the network's rewarded object, attaches listener and revenue callbacks that are
 * handed this wrapper, starts loading and keeps the object in ad. isReady and show cast ad back to
 * the type that matches kind, and show clears ad, so each displayed ad needs a fresh load.
 * listener must be set before load for a rejected context to be reported.
 */
package app.ads

import android.app.Activity
import android.content.ContextWrapper

import ads.api.NativeAd2
import ads.events.AdEventCallback
import ads.mediation.MaxAdapter2
import ads.mediation.MaxRewardedListener
import ads.model.AdError2
import ads.model.AdUnit

import app.browser.AdStatusListener
import app.core3.MultiCallback
import app.lite.callback.Dispatcher

import com.applovin.mediation.ads.MaxRewardedAd
import com.google.firebase.messaging.u15c4_2
import com.moloco.sdk.internal.u1f2e_2
import com.thinkup.rewardvideo.api.TURewardVideoAd

import io.bidmachine.media3.exoplayer.u1000_2

class RewardedAdWrapper : NativeAd2 {

    @JvmField
    var listener: AdEventCallback? = null

    @JvmField
    var ad: Any? = null

    @JvmField
    var adInfo: u15c4_2? = null

    @JvmField
    var revenueListener: AdStatusListener? = null

    // 0: ThinkUp rewarded video, 1: AppLovin MAX rewarded ad
    @JvmField
    val kind: Int

    // The ad unit for kind 0, the MAX factory for kind 1
    @JvmField
    val config: Any

    /**
     * Selects ThinkUp (kind 0) and stores only the unit, ignoring the factory argument.
     */
    constructor(factory: u1f2e_2, unit: AdUnit) {
        kind = 0
        config = unit
    }

    /**
     * Selects MAX (kind 1) and stores the factory in config.
     */
    constructor(factory: MaxAdapter2) {
        kind = 1
        config = factory
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        when (kind) {
            0 -> {
                // Both paths reject a context that is not an Activity by sending an AdError2 with
                // code 0 to listener, leaving ad unchanged; with no listener set, the rejection
                // goes unreported.
                if (context !is Activity) {
                    listener?.onError(AdError2("context must activity", 0), adUnit)
                } else {
                    val rewardedAd = TURewardVideoAd(context, adUnit.adUnitId)
                    rewardedAd.setAdListener(Dispatcher(this, 18))
                    rewardedAd.setAdRevenueListener(u1000_2(this, 22))
                    rewardedAd.load()
                    ad = rewardedAd
                }
            }
            else -> {
                if (context !is Activity) {
                    listener?.onError(AdError2("context must activity", 0), adUnit)
                } else {
                    // The MAX object comes from MaxRewardedAd.getInstance keyed by the ad unit id
                    // rather than from a constructor, unlike the MAX interstitial path.
                    val rewardedAd = MaxRewardedAd.getInstance(adUnit.adUnitId, context)
                    rewardedAd.setListener(MaxRewardedListener(this, adUnit))
                    rewardedAd.setRevenueListener(MultiCallback(this, 29))
                    rewardedAd.loadAd()
                    ad = rewardedAd
                }
            }
        }
    }

    /**
     * Returns false when ad is null, which is the case before load, after a rejected context and
     * after show.
     */
    override fun isReady(): Boolean = when (kind) {
        0 -> {
            val rewardedAd = ad as TURewardVideoAd?
            rewardedAd != null && rewardedAd.isAdReady()
        }
        else -> {
            val rewardedAd = ad as MaxRewardedAd?
            rewardedAd != null && rewardedAd.isReady()
        }
    }

    override fun show(activity: Activity) {
        when (kind) {
            0 -> {
                val rewardedAd = ad as TURewardVideoAd?
                if (rewardedAd != null) {
                    // An ad that is not ready is skipped but still cleared, so another show call
                    // is a no-op until load is called again.
                    if (rewardedAd.isAdReady()) {
                        rewardedAd.show(activity)
                    }
                    ad = null
                }
            }
            else -> {
                // The MAX branch shows without a readiness check and sets ad to null in every
                // case.
                val rewardedAd = ad as MaxRewardedAd?
                rewardedAd?.showAd(activity)
                ad = null
            }
        }
    }

    override fun setListener(listener: AdEventCallback) {
        this.listener = listener
    }

    override fun setRevenueListener(listener: AdStatusListener) {
        this.revenueListener = listener
    }

    /**
     * Returns the adInfo field unchanged; this class never writes to it.
     */
    override fun getAdInfo(): u15c4_2? = adInfo
}
