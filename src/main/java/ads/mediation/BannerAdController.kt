/*
 * Drives a MAX banner or MREC view and is its own MaxAdViewAdListener. createView builds and sizes
 * the MaxAdView and starts loading it. attach remembers the parent FrameLayout but only inserts
 * the view once loading succeeds. onAdLoaded sets the attached flag and replays attach on the
 * remembered container, so attach and loading can finish in either order. All other SDK events are
 * forwarded to adListener as AdError2 or plain callbacks.
 */
package ads.mediation

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.firebase.messaging.ComponentContainer
import ad.host.AdNetworkAdapter
import ads.callbacks.AdViewCallback
import ads.callbacks.ViewListener
import ads.common.AdInfoBinding
import ads.model.AdError2
import ads.model.AdUnit

internal class BannerAdController(
    maxAdapterFactory: MaxAdapterFactory,
    val adUnit: AdUnit,
    val isMrec: Boolean
) : MaxBannerView, MaxAdViewAdListener {
    var adView: MaxAdView? = null
    var adData: ComponentContainer? = null
    var renderListener: ViewListener? = null
    @set:JvmName("assignAdListener")
    var adListener: AdViewCallback? = null
    /**
     * Set only by onAdLoaded; it tells whether the view may be put on screen, not whether it has
     * been added.
     */
    var attached: Boolean = false
    var container: FrameLayout? = null
    override fun setViewListener(listener: ViewListener) {
        this.renderListener = listener
    }

    override fun attach(parent: FrameLayout) {
        this.container = parent
        // If this is called before the ad loads, only the container is stored; onAdLoaded calls
        // back here with it.
        if (!attached) return
        val view = adView
        if (view != null && parent != null) {
            // Clears earlier children so the parent holds only this ad view.
            if (parent.childCount > 0) {
                parent.removeAllViews()
            }
            parent.addView(view)
        }
    }

    override val binding: ComponentContainer?
        get() = adData

    override fun onAdLoaded(ad: MaxAd) {
        attached = true
        // Covers the case where attach ran before the load finished.
        container?.let { attach(it) }
        adListener?.onLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adListener?.onLoadFailed(
            AdError2(error.message, error.code)
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adListener?.onShow()
    }

    override fun onAdHidden(ad: MaxAd) {
        adListener?.onClose()
    }

    override fun onAdClicked(ad: MaxAd) {
        adListener?.onClick()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        adListener?.onDisplayFailed(
            AdError2(error.message, error.code)
        )
    }

    /**
     * Expand and collapse events are not forwarded to adListener.
     */
    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun createView(context: Context) {
        // MREC asks for MaxAdFormat.MREC explicitly; otherwise the constructor without a format is
        // used.
        adView = if (isMrec) {
            MaxAdView(adUnit.id, MaxAdFormat.MREC, context)
        } else {
            MaxAdView(adUnit.id, context)
        }
        adView?.setListener(this)
        if (isMrec) {
            // MREC is a fixed 300x250 dp box; at a density of 2.0 that gives 600x500 px.
            val width = AppLovinSdkUtils.dpToPx(context, 300)
            val height = AppLovinSdkUtils.dpToPx(context, 250)
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            adView?.layoutParams = layoutParams
        } else {
            // A banner spans the parent's width and is 50 dp tall, which is 150 px at a density of
            // 3.0.
            val heightPx = AppLovinSdkUtils.dpToPx(context, 50)
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            adView?.layoutParams = layoutParams
        }
        adView?.setRevenueListener(AdInfoBinding(this, 25))
        adView?.loadAd()

    }

    override fun setAdViewCallback(listener: AdViewCallback) {
        this.adListener = listener
    }


}
