/*
 * Wraps one interstitial ad from either ThinkUp or AppLovin MAX behind the AppOpenAd2 interface,
 * with the constructor used fixing which network serves it through kind. load builds that
 * network's ad object, attaches callbacks that are handed this wrapper, starts loading and stores
 * the object in ad. isReady and show then cast ad back to the type that matches kind. Set listener
 * before load so a context error can be reported, and call load again after each show, since show
 * clears ad.
 */
package app.ads

import android.app.Activity
import android.content.ContextWrapper

import ads.api.AppOpenAd2
import ads.events.AdEventCallback
import ads.mediation.MaxAdapter2
import ads.model.AdError2
import ads.model.AdUnit

import app.browser.AdStatusListener
import app.core3.MultiCallback
import app.lite.callback.LiteCallbackDispatcher
import app.player.ui.DispatchHolder

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.firebase.messaging.u15c4_2
import com.moloco.sdk.internal.u1f2e_2
import com.thinkup.interstitial.api.TUInterstitial

import io.bidmachine.media3.exoplayer.u1000_2

class InterstitialAdWrapper : AppOpenAd2 {

    @JvmField
    var listener: AdEventCallback? = null

    @JvmField
    var ad: Any? = null

    @JvmField
    var adInfo: u15c4_2? = null

    @JvmField
    var revenueListener: AdStatusListener? = null

    // 0: ThinkUp interstitial, 1: AppLovin MAX interstitial
    @JvmField
    val kind: Int

    // The ad unit for kind 0, the MAX factory for kind 1
    @JvmField
    val config: Any

    /**
     * Selects the ThinkUp path (kind 0) and keeps only the unit; the factory argument is not
     * stored.
     */
    constructor(factory: u1f2e_2, unit: AdUnit) {
        kind = 0
        config = unit
    }

    /**
     * Selects the MAX path (kind 1) and keeps the factory in config.
     */
    constructor(factory: MaxAdapter2) {
        kind = 1
        config = factory
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        when (kind) {
            0 -> {
                // The ThinkUp path accepts any ContextWrapper, while the MAX path below requires
                // an Activity.
                val interstitial = TUInterstitial(context, adUnit.adUnitId)
                interstitial.setAdListener(LiteCallbackDispatcher(this, 15))
                interstitial.setAdRevenueListener(u1000_2(this, 21))
                interstitial.load()
                ad = interstitial
            }
            else -> {
                // With a non-Activity context the error goes to listener with code 0 and ad keeps
                // its previous value; if no listener is set, nothing reports the failure.
                if (context !is Activity) {
                    listener?.onError(AdError2("context must activity", 0), adUnit)
                } else {
                    val maxAd = MaxInterstitialAd(adUnit.adUnitId, context)
                    maxAd.setListener(DispatchHolder(2, this, adUnit))
                    maxAd.setRevenueListener(MultiCallback(this, 26))
                    maxAd.loadAd()
                    ad = maxAd
                }
            }
        }
    }

    /**
     * Returns false whenever ad is null, for example before load, after a rejected context or
     * after show.
     */
    override fun isReady(): Boolean = when (kind) {
        0 -> {
            val interstitial = ad as TUInterstitial?
            interstitial != null && interstitial.isAdReady()
        }
        else -> {
            val maxAd = ad as MaxInterstitialAd?
            maxAd != null && maxAd.isReady()
        }
    }

    override fun show(activity: Activity) {
        when (kind) {
            0 -> {
                val interstitial = ad as TUInterstitial?
                if (interstitial != null) {
                    // An ad that is not ready is not shown, but it is still dropped, so a second
                    // show does nothing until load runs again.
                    if (interstitial.isAdReady()) {
                        interstitial.show(activity)
                    }
                    ad = null
                }
            }
            else -> {
                // The MAX branch calls showAd without checking readiness and clears ad even when
                // it was already null.
                val maxAd = ad as MaxInterstitialAd?
                maxAd?.showAd(activity)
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
     * Returns the public adInfo field as it stands; nothing in this class assigns it.
     */
    override fun getAdInfo(): u15c4_2? = adInfo
}
