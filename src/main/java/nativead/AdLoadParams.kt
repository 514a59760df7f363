package nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView

/** How a native ad is laid out: its layout, the asset view ids, and where the ad view goes. */
interface AdLoadParams {
    fun getLayoutId(): Int
    fun addToContainer(view: View, container: ViewGroup)
    fun getMediaContainerId(): Int
    fun getTitleViewId(): Int
    fun getBodyViewId(): Int
    fun getCallButtonId(): Int
    fun getIconViewId(): Int
    fun getPriceViewId(): Int
    fun createView(ctx: Context, view: NativeAdView): View
}
