/*
 * Forwards MAX native loader events to the NativeAdController that created it. A successful load
 * stores the ad and view on the owner before notifying, so isReady and render already work inside
 * onLoaded.
 */
package ads.mediation

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import ads.model.AdError2
import ads.model.AdUnit

class NativeAdLoadListener(
    val owner: NativeAdController,
    val adUnit: AdUnit,
    val loader: MaxNativeAdLoader,
) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        owner.ad = ad
        owner.adView = view
        owner.adListener?.onLoaded(adUnit)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // The message is prefixed with "max" and the SDK's error code is kept.
        owner.adListener?.onLoadFailed(AdError2("max ${error.message}", error.code), adUnit)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        owner.adListener?.onClick()
    }
}
