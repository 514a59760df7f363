/*
 * Declares one ad network's factory: for each ad format it builds that network's wrapper for a
 * unit, or returns null where the network lacks the format. Full-screen formats come back as
 * LoadedAd built from a ContextWrapper, and MREC defaults to null.
 */
package ad.host

import ads.api.LoadedAd
import ads.model.AdUnit
import android.content.Context
import android.content.ContextWrapper
import app.banner.BannerAdProvider
import nativead.AdLoadParams
import nativead.BannerAd

/** One ad network: builds its wrapper for each ad format, or null where it has none. */
interface AdNetworkAdapter {
    val name: String
    fun createFullscreenAd(context: ContextWrapper, unit: AdUnit, buddingAd: Boolean): LoadedAd?
    fun createNativeAd(context: ContextWrapper, unit: AdUnit): LoadedAd?
    fun createRewardedAd(context: ContextWrapper, unit: AdUnit): LoadedAd?
    fun createRewardedInterstitialAd(context: ContextWrapper, unit: AdUnit): LoadedAd?
    fun createAppOpenAd(context: ContextWrapper, unit: AdUnit): LoadedAd?
    fun createMrecAd(context: ContextWrapper, unit: AdUnit): LoadedAd? = null
    /**
     * Banners return BannerAdProvider instead of LoadedAd and take a plain Context, so they are
     * loaded and attached through that type.
     */
    fun createAdView(context: Context, unit: AdUnit, buddingAd: Boolean): BannerAdProvider?
    fun createRenderedAd(context: Context, unit: AdUnit, params: AdLoadParams): BannerAd?
}
