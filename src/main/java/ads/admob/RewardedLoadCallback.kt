/*
 * Handles a RewardedAdWrapper load in the same way. A loaded ad is stored in rewardedAd and
 * onLoaded is reported. A failure reaches onError with admob prefixed to the message.
 */
package ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.model.AdError2
import ads.model.AdUnit

class RewardedLoadCallback(
    @JvmField val owner: RewardedAdWrapper,
    @JvmField val adUnit: AdUnit
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        // Stored before onLoaded, so code that shows the ad inside that callback finds it ready.
        owner.rewardedAd = ad
        owner.callback?.onLoaded(adUnit)
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        owner.callback?.onError(AdError2("admob" + loadError.message, loadError.code), adUnit)
    }
}
