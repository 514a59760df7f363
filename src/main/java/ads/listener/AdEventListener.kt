package ads.listener

import ads.model.AdError2
import app.banner.BannerAdProvider

typealias AdViewCallback = ads.view.AdViewCallback

/** A banner's events under the names CallbackBridge answers (the MAX names of AdEventCallback). */
interface AdEventListener : ads.view.AdViewCallback {
    fun onAdLoaded(ad: BannerAdProvider?)
    fun onAdFailed(error: AdError2)
    fun onAdShown()
    fun onFinished()

    override fun onLoaded() = onAdLoaded(null)
    override fun onDisplayFailed(error: AdError2) = onAdFailed(error)
    override fun onShow() = onAdShown()
    override fun onClick() = onFinished()
}
