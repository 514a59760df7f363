package com.google.ads.mediation

import ads.admob.NativeAdWrapper
import ads.model.AdError2
import ads.model.AdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** AdMob listener of a native ad: forwards its events to the wrapper's listener. */
class u1fb3_2(@JvmField val owner: NativeAdWrapper, @JvmField val adUnit: AdUnit) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.adListener?.onError(AdError2("admob" + error.message, error.code), adUnit)
    }

    override fun onAdImpression() {
        owner.adListener?.onImpression()
    }

    override fun onAdClicked() {
        owner.adListener?.onClick()
    }
}
