/*
 * Translates MAX rewarded-ad callbacks into calls on the owning RewardedAdWrapper's listener, and
 * each call is skipped when that listener is null. Failures become AdError2 values that carry
 * MAX's error code and its message tagged with "max".
 */
package ads.mediation

import ads.core.AdError2
import ads.core.AdUnit
import app.ads.RewardedAdWrapper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedListener(
    val owner: RewardedAdWrapper,
    val adUnit: AdUnit
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        owner.listener?.onLoaded(adUnit)

    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.listener?.onAdShown()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Display failures go to onAdFailed, which keeps them separate from the load failures
        // below.
        owner.listener?.onAdFailed(
            AdError2(
                error.message + " max"
                , error.code
            )
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.listener?.onClose()

    }

    override fun onAdClicked(ad: MaxAd) {
        owner.listener?.onFinished()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Reports the adUnit given at construction, not the adUnitId string that MAX passes in.
        owner.listener?.onLoadFailed(
            AdError2(
                "max " + error.message,
                error.code
            ),
            adUnit
        )

    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
    }
}
