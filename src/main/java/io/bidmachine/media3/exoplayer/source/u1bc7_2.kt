package io.bidmachine.media3.exoplayer.source

import ads.admob.NativeAdWrapper
import androidx.work.u2111_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.Callable

/**
 * Merged listener class. Kind 6: the app API request [target] sent as a GET with the query [arg]
 * (a map); the answer is its body text. Kind 17: an AdMob native ad has loaded, so the wrapper
 * keeps it. Kind 13: a purchase query's answer; each purchase is acknowledged if need be, then the
 * answer goes on to the listener [arg]. [target] is the client wrapper's acknowledging listener.
 */
class u1bc7_2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    NativeAd.OnNativeAdLoadedListener, Callable<Any>, PurchasesResponseListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        (target as NativeAdWrapper).nativeAd = ad
        target.adListener?.onLoaded(arg as ads.model.AdUnit)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        (target as PurchasesResponseListener).onQueryPurchasesResponse(result, purchases)
        (arg as PurchasesResponseListener?)?.onQueryPurchasesResponse(result, purchases)
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any = when (kind) {
        6 -> (target as u2111_2).get(arg as Map<String, String>)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
