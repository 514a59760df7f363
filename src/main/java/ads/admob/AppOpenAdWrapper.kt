/*
 * Loads and shows one AdMob app-open ad at a time. load hands the SDK an AppOpenLoadListener built
 * from this wrapper and the unit. isReady reports whether appOpenAd holds an ad. show uses that ad
 * once and attaches a FullScreenCallback so that its click, close, show-error and impression
 * events reach callback.
 */
package ads.admob

import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.messaging.u15c4_2
import app.debug.DebugFlags
import ads.events.AdEventCallback
import ads.api.LoadedAd
import ads.model.AdUnit
import app.browser.AdStatusListener

class AppOpenAdWrapper : LoadedAd {

    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var listener: AdStatusListener? = null
    @JvmField var callback: AdEventCallback? = null
    @JvmField var info: u15c4_2? = null

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        AppOpenAd.load(
            context,
            adUnit.adUnitId,
            AdRequest.Builder().build(),
            AppOpenLoadListener(this, adUnit)
        )
    }

    override fun isReady(): Boolean = appOpenAd != null

    override fun setListener(listener: AdStatusListener) {
        this.listener = listener
    }

    override fun getInfo(): u15c4_2? = info

    override fun setCallback(listener: AdEventCallback) {
        this.callback = listener
    }

    override fun show(activity: Activity) {
        // With no loaded ad, show does nothing.
        val ad = appOpenAd ?: return
        // Cleared before showing, so isReady turns false and a second show does nothing until
        // another load fills the field.
        appOpenAd = null
        // Kind 0 is what lets FullScreenCallback cast owner back to AppOpenAdWrapper.
        ad.fullScreenContentCallback = FullScreenCallback(this, 0)
        ad.show(activity)
        if (DebugFlags.enabled) Log.i("iplayer_lite", "admob open ad show")
    }
}
