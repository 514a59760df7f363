/*
 * Builds the ad objects for one network, chosen by kind. Only kind 3 yields objects: every factory
 * returns null for any other kind, so callers must expect null. The fullscreen, rewarded,
 * rewarded-interstitial and app-open wrappers are created without the context, unit or flag they
 * receive. The native, banner and rendered wrappers get this adapter, so they can reach its name
 * and its а flag.
 */
package com.moloco.sdk.internal

import ad.host.AdNetworkAdapter
import ads.admob.AppOpenAdWrapper
import ads.admob.BannerAdWrapper
import ads.admob.InterstitialAdWrapper
import ads.admob.LiteActivityAd
import ads.admob.NativeAdWrapper
import ads.admob.RewardedAdWrapper
import ads.admob.RewardedInterstitialWrapper
import ads.api.LoadedAd
import ads.model.AdUnit
import android.content.Context
import android.content.ContextWrapper
import app.banner.BannerAdProvider
import nativead.AdLoadParams
import nativead.BannerAd

/** Ad network adapter; kind 3: AdMob (gms ads). Kind 1 (ThinkUp) has no wrappers in the build yet. */
class u1f2e_2(@JvmField val kind: Int) : AdNetworkAdapter {
    /**
     * Kind 3 gives "admob" and every other kind gives "topon", even kinds that build no ads.
     */
    override val name: String = if (kind == 3) "admob" else "topon"

    /** Set once the network's SDK init has returned (hub io.bidmachine...source.ads.u1d4d_2 kind 19). */
    @JvmField var а = false

    /**
     * The wrapper is built with no arguments, so context, unit and buddingAd go unused here.
     */
    override fun createFullscreenAd(context: ContextWrapper, unit: AdUnit, buddingAd: Boolean): LoadedAd? =
        if (kind == 3) InterstitialAdWrapper() else null

    /**
     * The unit is passed on, so this wrapper knows which placement it loads for.
     */
    override fun createNativeAd(context: ContextWrapper, unit: AdUnit): LoadedAd? =
        if (kind == 3) LiteActivityAd(this, unit) else null

    override fun createRewardedAd(context: ContextWrapper, unit: AdUnit): LoadedAd? =
        if (kind == 3) RewardedAdWrapper() else null

    override fun createRewardedInterstitialAd(context: ContextWrapper, unit: AdUnit): LoadedAd? =
        if (kind == 3) RewardedInterstitialWrapper() else null

    override fun createAppOpenAd(context: ContextWrapper, unit: AdUnit): LoadedAd? =
        if (kind == 3) AppOpenAdWrapper() else null

    /**
     * Unlike the fullscreen factory, this one passes buddingAd on to the wrapper.
     */
    override fun createAdView(context: Context, unit: AdUnit, buddingAd: Boolean): BannerAdProvider? =
        if (kind == 3) BannerAdWrapper(this, unit, buddingAd) else null

    /**
     * The wrapper gets the load params but not the unit.
     */
    override fun createRenderedAd(context: Context, unit: AdUnit, params: AdLoadParams): BannerAd? =
        if (kind == 3) NativeAdWrapper(this, params) else null
}
