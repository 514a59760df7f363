/*
 * Adapts a native ad to the banner slot interface by forwarding each BannerAdProvider call to the
 * wrapped ad. Loading uses the unit given at construction, attaching renders into the container
 * with the container's own context, and both listener kinds are set straight on the ad.
 */
package app.banner

import ads.events.AdEventCallback
import ads.model.AdError2
import ads.model.AdUnit
import ads.view.AdViewCallback
import ads.view.ViewListener
import android.content.Context
import android.widget.FrameLayout
import com.google.firebase.messaging.u15c4_2
import nativead.BannerAd

/** A native ad in a banner slot: loads like a banner and renders itself into the container. */
class RenderedBanner(val ad: BannerAd, val unit: AdUnit) : BannerAdProvider {
    /**
     * Reads always come from ad.getInfo(), and the setter discards its value, so an assignment has
     * no effect on later reads.
     */
    override var tracker: u15c4_2?
        get() = ad.getInfo()
        set(value) {}

    override fun setViewListener(listener: ViewListener) = ad.setRenderListener(listener)

    override fun attachContainer(container: FrameLayout) = ad.renderInto(container.context, container)

    override fun load(context: Context) = ad.adRequest(context, unit)

    /**
     * Each ad event is passed to the banner callback with the unit argument dropped; errors keep
     * their AdError2 unchanged.
     */
    override fun setAdListener(listener: AdViewCallback) = ad.setAdListener(object : AdEventCallback {
        override fun onLoaded(unit: AdUnit) = listener.onLoaded()
        override fun onError(error: AdError2, unit: AdUnit) = listener.onError(error)
        override fun onImpression() = listener.onImpression()
        override fun onClick() = listener.onClick()
        override fun onClose() = listener.onClose()
    })
}
