/*
 * Supplies ad objects backed by AppLovin MAX to the mediation layer under the name "max".
 * initialize starts the SDK at most once with sound muted, and also schedules a task on the main
 * handler two seconds later with the same callback. The rewarded, rewarded-interstitial and
 * rendered factories return null while initialized is false, and the native and app-open factories
 * always return null. Fullscreen, banner and MREC objects are built whether or not the SDK is
 * initialized.
 */
package ads.mediation

import ad.host.AdNetworkAdapter
import ad.host.AdPlatforms
import ad.host.CallbackLambda
import ads.core.AdUnit
import ads.loader.AdLoadParams
import ads.loader.BannerAd
import ads.types.AppOpenAd2
import ads.types.LoadedAd
import ads.types.MrecAd
import ads.types.NativeAd2
import app.ads.InterstitialAdWrapper
import app.ads.RewardedAdWrapper
import app.ads.TimeoutAdWrapper
import app.banner.BannerAdProvider
import app.dispatch.TaskDispatcher
import android.content.Context
import android.content.ContextWrapper
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.quadevik.player.app.TheApplicationLite

class MaxAdapter2 : AdNetworkAdapter {

    override val name = "max"

    var initialized = false
    var initStarted = false

    fun initialize(context: TheApplicationLite, callback: CallbackLambda) {
        if (initStarted) return
        // This flag is set before the SDK call, so every later call returns early even if SDK
        // initialization fails or never completes.
        initStarted = true

        // Muting goes through the instance settings before initialize is called.
        AppLovinSdk.getInstance(context).settings.setMuted(true)
        val appLovinSdkConfiguration = AppLovinSdkInitializationConfiguration
            .builder("YOUR_APPLOVIN_SDK_KEY", context)
            .setMediationProvider("max")
            .build()
        AppLovinSdk.getInstance(context)
            .initialize(appLovinSdkConfiguration, SdkInitHandler(0, this, callback))

        // Posted after 2000 ms whether or not SdkInitHandler has run yet, so both of them may
        // receive the same callback.
        AdPlatforms.mainHandler.postDelayed(
            TaskDispatcher(10, this, callback),
            2000
        )

    }

    override fun createFullscreenAd(
        context: ContextWrapper,
        unit: AdUnit,
        buddingAd: Boolean
    ): LoadedAd {
        // Built without checking initialized, unlike the rewarded variants below.
        return TimeoutAdWrapper(this, unit, buddingAd)
    }


    override fun createNativeAd(context: ContextWrapper, unit: AdUnit): NativeAd2? {
        return null
    }

    override fun createRewardedAd(context: ContextWrapper, unit: AdUnit): NativeAd2? {
        if (!initialized) return null
        return RewardedAdWrapper(this)
    }

    override fun createRewardedInterstitialAd(
        context: ContextWrapper,
        unit: AdUnit
    ): AppOpenAd2?{
        if (!initialized) return null
        return InterstitialAdWrapper(this)
    }

    override fun createAppOpenAd(context: ContextWrapper, unit: AdUnit): AppOpenAd2? {
        return null
    }

    override fun createAdView(
        context: Context,
        unit: AdUnit,
        buddingAd: Boolean
    ): BannerAdProvider {
        return BannerAdController(this, unit, buddingAd)
    }


    override fun createMrecAd(context: ContextWrapper, unit: AdUnit): MrecAd {
        return AppOpenAdController(this)
    }

    override fun createRenderedAd(
        context: Context,
        unit: AdUnit,
        params: AdLoadParams
    ): BannerAd? {
        if (!initialized) return null
        return NativeAdController(this, params)
    }

}
