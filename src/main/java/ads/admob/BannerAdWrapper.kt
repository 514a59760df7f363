/*
 * Wraps an AdMob banner as a BannerAdProvider. load builds an AdView and routes its events through
 * an AdEventForwarder of kind 0. On a successful load, the forwarder marks the wrapper attached,
 * places the view in any stored container, then calls adListener.onLoaded. attachContainer may run
 * before or after the load, and a container given early is kept until then.
 */
package ads.admob

import ads.model.AdUnit
import ads.view.AdViewCallback
import ads.view.ViewListener
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.BannerAdProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.messaging.u15c4_2
import com.moloco.sdk.internal.u1f2e_2

class BannerAdWrapper(
    factory: u1f2e_2,
    val unit: AdUnit,
    val useMediumRectangle: Boolean,
) : BannerAdProvider {
    @JvmField
    var adListener: AdViewCallback? = null

    @JvmField
    var viewListener: ViewListener? = null

    override var tracker: u15c4_2? = null
    var adView: AdView? = null
    var attached = false
    /**
     * Kind 0 makes the forwarder cast its target back to this wrapper and report to adListener.
     */
    val adEventListener = AdEventForwarder(this, 0)

    var container: FrameLayout? = null

    override fun setViewListener(listener: ViewListener) {
        this.viewListener = listener
    }

    override fun attachContainer(container: FrameLayout) {
        this.container = container
        // Before the load succeeds only the container is stored; the banner is placed later from
        // the forwarder's onAdLoaded.
        if (!this.attached) return
        val adView = this.adView
        val bannerContainer = this.container
        if (adView == null || bannerContainer == null) return
        if (bannerContainer.childCount > 0) {
            bannerContainer.removeAllViews()
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        bannerContainer.addView(adView)
    }

    override fun load(context: Context) {
        val view = AdView(context)
        adView = view
        view.setAdSize(if (useMediumRectangle) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER)
        view.adUnitId = unit.adUnitId
        view.adListener = adEventListener
        view.loadAd(AdRequest.Builder().build())
    }

    override fun setAdListener(listener: AdViewCallback) {
        this.adListener = listener
    }
}
