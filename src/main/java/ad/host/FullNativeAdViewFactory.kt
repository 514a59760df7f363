/*
 * Describes the full-screen native ad layout to an AdLoadParams consumer. It supplies the layout
 * and the ids of the ad's child views, and adds the view to a container that it fills in both
 * directions. createView checks that every required child exists before returning the inflated
 * tree.
 */
package ad.host

import nativead.AdLoadParams
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lite.tera.iplayerbox.R
import viewutil.ViewLookup

class FullNativeAdViewFactory : AdLoadParams {

    override fun getLayoutId(): Int = R.layout.view_ad_fullnative

    override fun addToContainer(view: View, container: ViewGroup) {
        // Unlike SdkHelper's fixed-width list placement, the view fills the whole container.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getMediaContainerId(): Int = R.id.ad_mediaView_container
    override fun getTitleViewId(): Int = R.id.ad_title
    override fun getBodyViewId(): Int = R.id.ad_body
    override fun getCallButtonId(): Int = R.id.ad_call_action
    override fun getIconViewId(): Int = R.id.ad_app_icon
    override fun getPriceViewId(): Int = R.id.ad_priceview

    override fun createView(ctx: Context, view: NativeAdView): View {
        // The layout is inflated without a parent, so the NativeAdView argument is unused and the
        // result is not attached here.
        val v = LayoutInflater.from(ctx).inflate(R.layout.view_ad_fullnative, null, false)
        // Every ad child view must exist; the first missing one is reported by its resource name.
        var id = R.id.ad_app_icon
        // id is moved on before each deeper check, so at the throw it still names the first
        // missing view. For example, if ad_body is absent, id stays ad_body.
        if (ViewLookup.findChildViewById<ImageView>(R.id.ad_app_icon, v) != null) {
            id = R.id.ad_body
            if (ViewLookup.findChildViewById<TextView>(R.id.ad_body, v) != null) {
                id = R.id.ad_call_action
                if (ViewLookup.findChildViewById<AppCompatTextView>(R.id.ad_call_action, v) != null) {
                    id = R.id.ad_mediaView_container
                    if (ViewLookup.findChildViewById<FrameLayout>(R.id.ad_mediaView_container, v) != null) {
                        id = R.id.ad_priceview
                        if (ViewLookup.findChildViewById<TextView>(R.id.ad_priceview, v) != null) {
                            id = R.id.ad_title
                            if (ViewLookup.findChildViewById<TextView>(R.id.ad_title, v) != null) {
                                // The cast assumes the layout root is a FrameLayout and throws
                                // ClassCastException otherwise.
                                val rootView = v as FrameLayout
                                return rootView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
