/*
 * Supplies static ad-event handlers for interstitial ads, callable from Java through @JvmStatic;
 * every handler ignores its listener, ad info and any error and returns Unit, so nothing reaches
 * the listener.
 */
package ads

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

object LevelPlayAdCallbacks {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdLoaded(
        listener: LevelPlayInterstitialAdListener?,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdOpened(
        listener: LevelPlayInterstitialAdListener?,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    /**
     * Takes the error before the ad info, unlike the other handlers.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdShowFailed(
        listener: LevelPlayInterstitialAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) = Unit

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onAdClosed(
        listener: LevelPlayInterstitialAdListener?,
        adInfo: LevelPlayAdInfo,
    ) = Unit
}
