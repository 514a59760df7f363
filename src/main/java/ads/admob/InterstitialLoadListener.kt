package ads.admob

import ads.model.AdError2
import ads.model.AdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * AdMob load callback that reports a failed load of [adUnit] to the owner's callback.
 */
class InterstitialLoadListener(
    val owner: InterstitialAdWrapper,
    val adUnit: AdUnit,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        owner.interstitialAd = ad
        owner.callback?.onLoaded(adUnit)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The message gets an "admob" prefix with no separator; nothing is reported while the
        // owner has no callback set.
        owner.callback?.onError(AdError2("admob" + error.message, error.code), adUnit)
    }
}
