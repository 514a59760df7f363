/*
 * Reports native ad lifecycle events to analytics under a placement name and forwards load results
 * to an optional delegate. onAdLoaded caches the ad's source info in nativeAd, which onPaid later
 * reads to describe the revenue source, so a paid event before any load falls back to fixed
 * defaults. Depending on the callback, the placement comes from the plain placement string or from
 * placementInfo, and the event is skipped when it is empty.
 */
package app.ad

import app.core.Analytics
import app.player.AdRequest2
import app.analytics.AnalyticsPayloads
import revenue.RevenuePayload

class AdAnalyticsListener(
    val mAu: ads.AdUnit
) : adcallbacks.NativeAdCallback, adcallbacks.ViewListener{
    var placement = ""
    var nativeAd : com.google.firebase.messaging.u15c4_2? = null
    var placementInfo : AdRequest2? = null
    var delegateListener : app.core2.DispatchWrapper? = null
    /**
     * Alias of delegateListener; both names read and write the same field.
     */
    var nativeListener: app.core2.DispatchWrapper?
        get() = delegateListener
        set(value) { delegateListener = value }
    var placementName: String
        get() = placement
        set(value) { placement = value }

    override fun onAdLoaded(ad: nativeads.BannerAd, au: ads.AdUnit) {
        val placement = placement
        nativeAd = ad.sourceInfo()
        if (placement.isNotEmpty()) {
            Analytics.logPlacement(
                "ad_req_suc_and",
                placement,
            )
        }
        delegateListener?.onAdLoaded(ad, au)
        return
    }

    override fun onAdFailedToLoad(error: ads.AdError2, au: ads.AdUnit) {
        val placement = this.placement
        if (placement.isNotEmpty()) {
            val payload = ErrorPayloadFiller(placement, error, 2)
            Analytics.logEvent(
                "ad_fail_and",
                payload,
            )
        }
        delegateListener?.onAdFailedToLoad(error, au)
        return
    }

    override fun onShow() {
        ShowTracker.trackShow(
            mAu.name,
            (placementInfo?.placement?:"").ifEmpty {
                placement
            }
        )
        return
    }

    override fun onClose() {
        return
    }

    override fun onAdClicked() {
        // Unlike onShow, there is no fallback to the plain placement string, so a click with no
        // placementInfo logs nothing.
        var placement: String = placementInfo?.placement?:""
        if (placement.isNotEmpty()) {
            Analytics.logPlacement(
                "ad_click_and",
                placement,
            )
        }
        return
    }

    override fun onPaid(value: adcallbacks.AdValue) {
        AnalyticsPayloads.sendInstallInfo(RevenuePayload().apply {
            campaignName = value.amount
            partner = value.currencyCode
            // nativeAd is set only by onAdLoaded; while it is still null the payload uses network
            // "admob", mAu's id and format "Native".
            nativeAd?.also {
                this.sourceName = it.ℑ as String
                this.network = it.ᔢ as String
                this.adUnitId = it.Գ as String
                this.format = it.က as String
            } ?: kotlin.run {
                this.network = "admob"
                this.adUnitId = mAu.id
                this.format = "Native"
            }
            adUnitName = mAu.name
            precision = value.precisionType.toString()
            sdkVersion = nativeAd?.ѯ as String? ?: "22.0.0"
        })
        // The second revenue report needs placementInfo; without it onPaid stops after the
        // install-info send.
        val abc1 = placementInfo?:return
        com.facebook.appevents.u1552_2
            .ມ(value, abc1)
        return
    }
}
