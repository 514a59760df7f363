/*
 * Describes the list-style native ad: its layout, the ids of its icon, title, body and call-button
 * views, and a centred fixed-width placement.
 */
package app.ui.control

import nativead.AdLoadParams
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.dpToPx
import com.google.android.gms.ads.nativead.NativeAdView
import com.lite.tera.iplayerbox.R

/*
 * Shared implementation of several SDK callbacks, Glide hooks and the list native ad layout.
 */
open class SdkHelper : AdLoadParams {

    override fun getLayoutId(): Int = R.layout.view_ad_list_native

    override fun getIconViewId(): Int = R.id.iv_icon

    override fun getTitleViewId(): Int = R.id.tv_title

    override fun getBodyViewId(): Int = R.id.tv_body

    override fun getCallButtonId(): Int = R.id.call_btn

    /**
     * Android never assigns 0 as a resource id, so this layout reports no price view and no media
     * container.
     */
    override fun getPriceViewId(): Int = 0

    override fun getMediaContainerId(): Int = 0

    override fun createView(ctx: Context, view: NativeAdView): View {
        // The NativeAdView is passed as root with attachToRoot false, so its layout params are
        // applied but the view is not added to it.
        return LayoutInflater.from(ctx).inflate(R.layout.view_ad_list_native, view, false)
    }

    override fun addToContainer(view: View, container: ViewGroup) {
        // The width is 343 dp converted to pixels, and the height wraps the content.
        val params = FrameLayout.LayoutParams(dpToPx(343), FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        container.addView(view, params)
    }
}
