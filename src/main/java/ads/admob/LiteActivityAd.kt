/*
 * Shows a native ad full-screen inside LiteAdActivity. Loading and listener registration go to a
 * NativeAdWrapper that has autoShow set and draws through a FullNativeAdViewFactory. show stores
 * an AdPack of the two in AdPackCache, keyed by this object's toString. It then starts the
 * activity with that key in the pack_key extra, from which the activity can find the pack.
 */
package ads.admob

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.ad.platform.LiteAdActivity
import com.moloco.sdk.internal.u1f2e_2
import ad.host.FullNativeAdViewFactory
import ads.api.LoadedAd
import ads.events.AdEventCallback
import host.AdPackCache
import ads.model.AdUnit
import app.browser.AdStatusListener

class LiteActivityAd(factory: u1f2e_2, unit: AdUnit) : LoadedAd {

    @JvmField val render = FullNativeAdViewFactory()
    @JvmField val nativeWrapper = run {
        NativeAdWrapper(factory, render).apply { autoShow = true }
    }
    /**
     * Built on the first show and reused afterwards, so every show puts the same AdPack instance
     * into the cache.
     */
    @JvmField val packLazy = lazy { AdPack(nativeWrapper, render) }

    override fun isReady(): Boolean = nativeWrapper.isReady()

    override fun show(activity: Activity) {
        // toString is not overridden here, so the key is Object's class-name-and-hash string:
        // stable for this instance, distinct for most others.
        val key = toString()
        AdPackCache.packs.put(key, packLazy.value)
        activity.startActivity(Intent(activity, LiteAdActivity::class.java).putExtra("pack_key", key))
        // Zero enter and exit animations make the switch to the ad activity instant.
        activity.overridePendingTransition(0, 0)
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        nativeWrapper.adRequest(context, adUnit)
    }

    override fun setCallback(listener: AdEventCallback) {
        nativeWrapper.setAdListener(listener)
    }

    override fun setListener(listener: AdStatusListener) {
        nativeWrapper.setRenderListener(listener)
    }

    override fun getInfo(): u15c4_2? = nativeWrapper.getInfo()
}
