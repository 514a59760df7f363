package ads.view

import ads.model.AdError2

/** Events of a banner ad view. */
interface AdViewCallback {
    fun onLoaded() {}
    fun onImpression() {}
    fun onClick() {}
    fun onClose() {}
    fun onError(error: AdError2) {}
}
