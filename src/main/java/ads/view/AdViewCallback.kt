package ads.view

import ads.model.AdError2

/** Events of a banner ad view. */
interface AdViewCallback {
    fun onLoaded() {}
    fun onImpression() {}
    fun onClick() {}
    fun onClose() {}
    fun onError(error: AdError2) {}

    // The names the MAX banner uses for the same events.
    fun onLoadFailed(error: AdError2) = onError(error)
    fun onDisplayFailed(error: AdError2) = onError(error)
    fun onShow() = onImpression()
}
