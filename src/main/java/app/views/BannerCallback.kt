package app.views

import ads.model.AdError2
import ads.model.AdUnit
import ads.view.AdViewCallback
import android.content.Context
import app.banner.HybridBannerLoader
import nativead.AdLoadParams

/**
 * Events of the banner a HybridBannerLoader is trying (kind 2): a load ends the waterfall, a
 * failure tries the next unit, the rest go to the loader's listener.
 */
class BannerCallback(
    val kind: Int,
    val loader: HybridBannerLoader,
    val unit: AdUnit,
    val context: Context,
    val params: AdLoadParams
) : AdViewCallback {
    override fun onLoaded() {
        loader.loading = false
        loader.loaded = true
        loader.mainHandler.removeCallbacks(loader.timeoutRunnable)
        loader.currentBanner?.let { loader.successListener?.onAdLoaded(it) }
    }

    override fun onError(error: AdError2) = loader.loadNextBanner(context, params, error)

    override fun onImpression() {
        loader.successListener?.onShow()
    }

    override fun onClick() {
        loader.successListener?.onAdClicked()
    }

    override fun onClose() {
        loader.successListener?.onClose()
    }
}
