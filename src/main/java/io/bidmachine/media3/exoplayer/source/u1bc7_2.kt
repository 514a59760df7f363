package io.bidmachine.media3.exoplayer.source

import ads.admob.NativeAdWrapper
import androidx.work.u2111_2
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.Callable

/**
 * Merged listener class. Kind 6: the app API request [target] sent as a GET with the query [arg]
 * (a map); the answer is its body text. Kind 17: an AdMob native ad has loaded, so the wrapper
 * keeps it.
 */
class u1bc7_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    NativeAd.OnNativeAdLoadedListener, Callable<Any> {
    override fun onNativeAdLoaded(ad: NativeAd) {
        (target as NativeAdWrapper).nativeAd = ad
        target.adListener?.onLoaded(arg as ads.model.AdUnit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any = when (kind) {
        6 -> (target as u2111_2).get(arg as Map<String, String>)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
