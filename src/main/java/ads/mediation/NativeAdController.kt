/*
 * Loads and shows a MAX native ad laid out by nativeRender. load builds a view binder from the
 * render's layout and view ids and hands the loader a fresh MaxNativeAdView. The
 * NativeAdLoadListener writes the loaded ad and view back into this controller and notifies
 * adListener. Once adView is set, isReady is true and render passes the view to
 * nativeRender.showAdView.
 */
package ads.mediation

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.firebase.messaging.ComponentContainer
import ads.base.AdLoadParams
import ads.base.BannerAd
import ads.callbacks.AdRenderer
import ads.callbacks.ViewListener
import ads.common.AdInfoBinding
import ads.model.AdUnit

class NativeAdController(maxAdapterFactory: MaxAdapterFactory, val nativeRender: AdLoadParams) :
    BannerAd {
    var ad: MaxAd? = null
    var adView: MaxNativeAdView? = null
    var adData: ComponentContainer? = null
    @set:JvmName("assignRenderListener")
    var renderListener: ViewListener? = null
    @set:JvmName("assignAdListener")
    var adListener: AdRenderer? = null

    override fun isReady(): Boolean {
        // adView is never cleared after render, so the same view can be rendered again.
        return adView != null
    }

    override fun setListener(listener: ViewListener) {
        this.renderListener = listener
    }

    override fun render(activity: Context, parent: ViewGroup) {
        val nativeAdView = adView
        // Before a load completes, render does nothing and onShow is not reported.
        if (nativeAdView != null) {
            nativeRender.showAdView(
                nativeAdView,
                parent
            )
            adListener?.onShow()
        }
    }

    override fun load(context: Context, unit: AdUnit) {
        val loader = MaxNativeAdLoader(unit.id, context)
        loader.setRevenueListener(AdInfoBinding(this, 27))
        loader.setNativeAdListener(NativeAdLoadListener(this, unit, loader))
        val render = nativeRender
        val binder =
            MaxNativeAdViewBinder.Builder(render.layoutId()).apply {
                // An id of 0 is never a valid Android resource id; it marks a view the layout
                // lacks, so that binding is skipped.
                if (render.titleId() != 0) {
                    setTitleTextViewId(render.titleId())
                }
                if (render.bodyId() != 0) {
                    setBodyTextViewId(render.bodyId())
                }
                if (render.iconId() != 0) {
                    setIconImageViewId(render.iconId())
                }
                // The call-to-action id is bound even when it is 0, unlike the other optional
                // views.
                setCallToActionButtonId(render.callToActionId())
                if (render.mediaId() != 0) {
                    setMediaContentViewGroupId(render.mediaId())
                }

            }.build()
        // The loader fills this template view and returns it in onNativeAdLoaded.
        loader.loadAd(MaxNativeAdView(binder, context))
    }


    override val binding: ComponentContainer?
        get() = adData

    override fun setAdListener(listener: AdRenderer) {
        this.adListener = listener
    }
}
