/*
 * Supplies static, Java-callable entry points for rewarded-ad shown, closed, show-failed and
 * rewarded events. Every body is empty, so the listener, which may be null, is never invoked.
 */
package app.ads.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// Default no-op handlers; they only require their event arguments to be non-null.
object RewardedAdEvents {
    @JvmStatic
    fun onAdShown(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShowFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdRewarded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
