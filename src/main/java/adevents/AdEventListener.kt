package adevents

import ads.api.LoadedAd
import ads.model.AdError2
import ads.model.AdUnit

/** Load and show events of one ad request; each event does nothing unless overridden. A failed load is an error. */
open class AdEventListener {
    open fun onAdLoaded(ad: LoadedAd, adUnit: AdUnit) {}
    open fun onLoadFailed(error: AdError2, unit: AdUnit) = onError(error)
    open fun onError(error: AdError2) {}
    open fun onPlayFailed(error: AdError2) {}
    open fun onReady() {}
    open fun onAdStart() {}
    open fun onAdShown() {}
    open fun onAdFinish() {}
    open fun onClose() {}
}
