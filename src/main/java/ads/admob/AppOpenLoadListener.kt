package ads.admob

import ads.model.AdError2
import ads.model.AdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdMob load callback that reports a failed load of [adUnit] to the owner's callback.
 */
class AppOpenLoadListener(
    val owner: AppOpenAdWrapper,
    val adUnit: AdUnit,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.callback?.onLoaded(adUnit)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // As on the interstitial path: "admob" prefix with no separator, and nothing is reported
        // without a callback.
        owner.callback?.onError(AdError2("admob" + error.message, error.code), adUnit)
    }
}
