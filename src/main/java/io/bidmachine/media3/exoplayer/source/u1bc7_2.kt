package io.bidmachine.media3.exoplayer.source

import ads.admob.NativeAdWrapper
import com.google.android.gms.ads.nativead.NativeAd

/** Merged listener class; kind 17: an AdMob native ad has loaded, so the wrapper keeps it. */
class u1bc7_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        (target as NativeAdWrapper).nativeAd = ad
    }
}
