package ads.events

import ads.model.AdError2
import ads.model.AdUnit

/** Events of a full-screen ad wrapper, told to whoever loaded it. */
interface AdEventCallback {
    fun onLoaded(unit: AdUnit) {}
    fun onError(error: AdError2, unit: AdUnit) {}
    fun onShowError(error: AdError2) {}
    fun onImpression() {}
    fun onTracked() {}
    fun onClick() {}
    fun onClose() {}

    // The names the MAX listeners use for the same events.
    fun onAdShown() = onImpression()
    fun onShow() = onImpression()
    fun onAdFailed(error: AdError2) = onShowError(error)
    fun onFinished() = onClick()
    fun onLoadFailed(error: AdError2, unit: AdUnit) = onError(error, unit)
}
