/*
 * Wraps an AppLovin MAX app-open ad behind the AppOpenAdLoader interface. load builds a
 * MaxAppOpenAd for the unit's id on an Activity, attaches an AppOpenListener and a revenue
 * listener, starts loading and keeps the ad. isReady asks that ad whether it is ready, and show
 * displays it once and drops the reference. A non-Activity context is reported to errorListener as
 * a load failure instead.
 */
package ads.mediation

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.firebase.messaging.ComponentContainer
import app.browser.ChannelViewHolder
import ads.appopen.AppOpenAdLoader
import ads.common.AdInfoBinding
import ads.events.AdEventCallback
import ads.model.AdError2
import ads.model.AdUnit
import app.debug.DebugFlags
import ads.misc.AppOpenListener

class AppOpenAdController(val maxAdapterFactory: MaxAdapterFactory) : AppOpenAdLoader {
    var appOpenAd: MaxAppOpenAd? = null
    @set:JvmName("assignCallback")
    var callback: ChannelViewHolder? = null
    var adData: ComponentContainer? = null
    @set:JvmName("assignErrorListener")
    var errorListener: AdEventCallback? = null
    override fun isReady(): Boolean {
        return appOpenAd?.isReady == true
    }

    override fun show(activity: Activity) {
        appOpenAd?.showAd()
        // Dropping the ad makes isReady return false after a show, so each show needs a fresh
        // load.
        appOpenAd = null
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", "max open ad show")
        }

    }

    override fun load(context: ContextWrapper, unit: AdUnit) {
        // MaxAppOpenAd needs an Activity; the failure goes out with code 0 and appOpenAd is left
        // as it was.
        if (context is Activity == false) {
            errorListener?.onLoadFailed(
                AdError2("context must activity", 0), unit
            )
            return
        }
        val ad = MaxAppOpenAd(unit.id, context as Activity)
        ad.setListener(AppOpenListener(this, unit))
        ad.setRevenueListener(AdInfoBinding(this, 28))
        ad.loadAd()
        // The ad is kept while still loading, so isReady depends on the SDK's readiness flag
        // rather than just on the ad existing.
        appOpenAd = ad
    }

    override fun setErrorListener(listener: AdEventCallback) {
        this.errorListener = listener
    }

    override fun setCallback(listener: ChannelViewHolder) {
        this.callback = listener
    }

    override val pages get() = adData
}
