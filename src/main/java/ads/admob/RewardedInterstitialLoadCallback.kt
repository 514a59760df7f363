/*
 * Receives the SDK's answer to a RewardedInterstitialWrapper load. On success it stores the ad in
 * the wrapper, which makes isReady true, and reports onLoaded for the unit. On failure it reports
 * onError with the SDK code.
 */
package ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import ads.model.AdError2
import ads.model.AdUnit

class RewardedInterstitialLoadCallback(
    @JvmField val owner: RewardedInterstitialWrapper,
    @JvmField val adUnit: AdUnit
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        // Stored before onLoaded, so a callback that calls show right away finds the ad.
        owner.rewardedAd = ad
        owner.callback?.onLoaded(adUnit)
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        // The prefix has no separator: a message Timeout arrives as admobTimeout.
        owner.callback?.onError(AdError2("admob" + loadError.message, loadError.code), adUnit)
    }
}
