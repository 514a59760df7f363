/*
 * Loads one AdMob native ad and draws it into a caller's container, using layout ids supplied by
 * an AdLoadParams. adRequest builds an AdLoader whose native-ad and ad listeners both receive this
 * wrapper and the unit, then sends a default request. renderInto needs nativeAd to be set first;
 * without it, it logs and returns. When an ad is present, renderInto wraps the content in a
 * NativeAdView, binds each asset view the layout provides, and registers the ad last.
 */
package ads.admob

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.ads.mediation.u1fb3_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.messaging.u15c4_2
import com.moloco.sdk.internal.u1f2e_2
import app.debug.DebugFlags
import io.bidmachine.media3.exoplayer.source.u1bc7_2
import ads.model.AdUnit
import nativead.AdLoadParams
import nativead.BannerAd
import ads.events.AdEventCallback
import ads.view.ViewListener

class NativeAdWrapper(
    factory: u1f2e_2,
    render: AdLoadParams
) : BannerAd {

    @JvmField val renderer: AdLoadParams = render
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var renderListener: ViewListener? = null
    @JvmField var info: u15c4_2? = null
    @JvmField var adListener: AdEventCallback? = null

    @JvmField
    var autoShow: Boolean = false

    @JvmField
    var pending: Boolean = false

    /**
     * Each call starts a new load with default NativeAdOptions and a default AdRequest.
     */
    override fun adRequest(context: Context, adUnit: AdUnit) {
        // The loader and the request are only built; loadAd is not called here.
        AdLoader.Builder(context, adUnit.adUnitId)
            .forNativeAd(u1bc7_2(17, this, adUnit))
            .withAdListener(u1fb3_2(this, adUnit))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun isReady(): Boolean = nativeAd != null

    override fun setRenderListener(listener: ViewListener) {
        renderListener = listener
    }

    override fun getInfo(): u15c4_2? = info

    override fun setAdListener(listener: AdEventCallback) {
        adListener = listener
    }

    override fun renderInto(context: Context, container: ViewGroup) {
        // Without a loaded ad, nothing is added to the container.
        val ad = nativeAd ?: run {
            if (DebugFlags.enabled) Log.e("iplayer_lite", "native is null 请先加载数据")
            return
        }

        val nativeAdView = NativeAdView(context)
        val render = renderer
        // addToContainer receives the new NativeAdView and the container. createView then builds
        // the layout, which becomes the NativeAdView's only child.
        render.addToContainer(nativeAdView, container)
        val content = render.createView(context, nativeAdView)
        nativeAdView.addView(content)

        // Any id may be absent from the layout. findViewById then returns null, and the matching
        // let block below skips that asset, so a layout may leave out any of them.
        val headline = content.findViewById<TextView>(render.getTitleViewId())
        val body = content.findViewById<TextView>(render.getBodyViewId())
        val cta = content.findViewById<TextView>(render.getCallButtonId())
        val icon = content.findViewById<ImageView>(render.getIconViewId())
        val mediaContainer = content.findViewById<ViewGroup>(render.getMediaContainerId())
        content.findViewById<View>(render.getPriceViewId())?.let { nativeAdView.setPriceView(it) }

        headline?.let {
            nativeAdView.setHeadlineView(it)
            // A null asset is shown as empty text instead of leaving the layout's default text in
            // place.
            it.text = ad.getHeadline() ?: ""
        }
        body?.let {
            nativeAdView.setBodyView(it)
            it.text = ad.getBody() ?: ""
        }
        cta?.let {
            nativeAdView.setCallToActionView(it)
            it.text = ad.getCallToAction() ?: ""
        }
        icon?.let {
            nativeAdView.setIconView(it)
            val iconImage = ad.getIcon()
            if (iconImage != null) {
                it.setImageDrawable(iconImage.getDrawable())
            } else {
                // With no icon image, the view is set to GONE so it takes no space in the layout.
                it.visibility = View.GONE
            }
        }
        mediaContainer?.let {
            // Cleared first, so rendering again into the same layout does not stack several
            // MediaViews.
            it.removeAllViews()
            val mediaView = MediaView(context)
            it.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            nativeAdView.setMediaView(mediaView)
            mediaView.setMediaContent(ad.getMediaContent())
        }

        // Called only after every asset view is registered, because the SDK ties click and
        // impression tracking to the views registered when setNativeAd runs.
        nativeAdView.setNativeAd(ad)
    }
}
