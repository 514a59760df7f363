/*
 * Each callback does its own bookkeeping first and then forwards the event to adLoadListener. When
 * no listener is set, only the bookkeeping runs. placementName and placementInfo are set by the
 * owner after construction. While placementName is empty, no load-success or load-failure
 * analytics are logged.
 */
package com.quadevik.player.ad

import adevents.AdEventListener
import ads.api.LoadedAd
import ads.model.AdError2
import ads.model.AdUnit
import android.util.Log
import app.ad.AdCache
import app.ad.AdCacheEntry
import app.ad.AdDailyLimit
import app.ad.ErrorPayloadFiller
import app.ads.RewardedAdListener
import app.core.Analytics
import app.debug.DebugFlags
import app.player.AdRequest2

/**
 * The listener AdManager gives each full-screen AdHolder: caches the loaded holder under its
 * placement, counts each shown ad toward the daily cap, logs the placement's events and passes them
 * on to the caller's listener.
 */
class AdEventHandler(val adUnit: AdUnit) : RewardedAdListener {
    /**
     * Empty until the owner sets it. Clicks can still be logged through placementInfo.
     */
    var placementName = ""
    var placementInfo: AdRequest2? = null
    var adLoadListener: AdEventListener? = null

    override fun onAdLoaded(ad: LoadedAd, adUnit: AdUnit) {
        if (DebugFlags.kLogEnable) Log.i("iplayer_lite", "广告加载成功 -> ${adUnit.name} - id : ${adUnit.id}")
        val now = System.currentTimeMillis()
        // The parameter adUnit shadows the property, so the cache key comes from the handler's own
        // unit while the lifetime comes from the loaded unit. With expireMs 3600000, the entry
        // expires one hour after the load.
        AdCache.cachedAds[this.adUnit.key] = AdCacheEntry(ad, now, now + adUnit.expireMs)
        if (placementName.isNotEmpty()) Analytics.logPlacement("ad_req_suc_and", placementName)
        adLoadListener?.onLoadSuccess(ad, adUnit)
    }

    override fun onAdFailedToLoad(error: AdError2, adUnit: AdUnit) {
        // The failure event carries the error through ErrorPayloadFiller. The listener hears of
        // the failure even when no event is logged.
        if (placementName.isNotEmpty()) Analytics.logEvent("ad_fail_and", ErrorPayloadFiller(placementName, error, 1))
        adLoadListener?.onAdFailedToLoad(error, adUnit)
    }

    override fun onAdShowed() {
        // The show is counted against the constructor unit's key before the listener is told.
        AdDailyLimit.recordShow(adUnit.key)
        adLoadListener?.onAdShown()
    }

    override fun onAdFailedToShow(error: AdError2) {
        adLoadListener?.onPlayFailed(error)
    }

    override fun onAdClicked() {
        // placementInfo's placement is used first. placementName is the fallback when
        // placementInfo is null or its placement is empty, and nothing is logged if both are
        // empty.
        val placement = placementInfo?.placement.orEmpty().ifEmpty { placementName }
        if (placement.isNotEmpty()) Analytics.logPlacement("ad_click_and", placement)
    }

    /**
     * Dismissal reaches the listener as onAdFinish, separate from onClose below.
     */
    override fun onAdDismissed() {
        adLoadListener?.onAdFinish()
    }

    override fun onClose() {
        adLoadListener?.onClose()
    }
}
