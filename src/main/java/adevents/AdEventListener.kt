package adevents

import ads.api.LoadedAd
import ads.model.AdError2
import ads.model.AdUnit

/**
 * What the caller of a full-screen placement hears: the load result, then the show events. A
 * failed load or show also reaches onError.
 */
open class AdEventListener {
    open fun onAdLoaded(loaded: LoadedAd, unit: AdUnit) {}
    open fun onLoadFailed(error: AdError2, unit: AdUnit) = onError(error)
    open fun onPlayFailed(error: AdError2) = onError(error)
    open fun onError(error: AdError2) {}
    open fun onReady() {}
    open fun onAdStart() {}
    open fun onAdShown() {}
    open fun onClose() {}
    open fun onAdFinish() {}

    fun onLoadSuccess(loaded: LoadedAd, unit: AdUnit) = onAdLoaded(loaded, unit)
    fun onAdFailedToLoad(error: AdError2, unit: AdUnit) = onLoadFailed(error, unit)
}
