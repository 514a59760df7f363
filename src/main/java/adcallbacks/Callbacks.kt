package adcallbacks

import ads.model.AdError2
import ads.model.AdUnit
import app.banner.BannerAdProvider
import nativead.BannerAd

/** A paid event of a shown ad: its value, currency and precision. */
class AdValue(@JvmField val amount: Double, @JvmField val currencyCode: String, @JvmField val precisionType: Int)

/** Told about a shown banner or native ad's paid events. */
interface ViewListener : ads.view.ViewListener {
    fun onPaid(value: AdValue)
}

/** What a banner loader (HybridBannerLoader) tells its listener. */
interface AdViewCallback {
    fun onAdLoaded(ad: BannerAdProvider)
    fun onAdLoadFailed(error: AdError2)
    fun onShow()
    fun onClose()
    fun onAdClicked()
    fun onAdFailedToShow(error: AdError2)
}

/** What a native loader (AdLoader2) tells its listener. */
interface NativeAdCallback {
    fun onAdLoaded(ad: BannerAd, au: AdUnit)
    fun onAdFailedToLoad(error: AdError2, au: AdUnit)
    fun onShow()
    fun onClose()
    fun onAdClicked()
}
