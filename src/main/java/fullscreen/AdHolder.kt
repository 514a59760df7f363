/*
 * load copies the units into a queue and calls loadNext. loadNext pops the head, looks up the
 * unit's network through AdPlatforms and builds a wrapper for the unit's type. The holder is each
 * wrapper's callback, so onLoaded ends the waterfall and onError moves it to the next unit.
 * Loading events go to adLoaderListener and showing events go to adRenderListener; setting
 * listener fills both.
 */
package fullscreen

import ad.host.AdPlatforms
import ads.api.LoadedAd
import ads.events.AdEventCallback
import ads.model.AdError2
import ads.model.AdUnit
import android.app.Activity
import android.content.ContextWrapper
import app.ads.RewardedAdListener
import app.browser.AdStatusListener
import com.google.firebase.messaging.u15c4_2

/**
 * The waterfall of one full-screen placement: tries its units in order, each through the wrapper
 * its network builds for the unit's type, until one loads; then shows that one once.
 */
class AdHolder : LoadedAd, AdEventCallback {
    @JvmField var adLoaderListener: RewardedAdListener? = null
    @JvmField var adRenderListener: RewardedAdListener? = null
    var listener: RewardedAdListener?
        get() = adLoaderListener
        set(value) { adLoaderListener = value; adRenderListener = value }

    @JvmField var loading = false
    @JvmField var released = false
    @JvmField var showOnLoad = false
    @JvmField var ad: LoadedAd? = null
    @JvmField var adUnit: AdUnit? = null
    private var units = ArrayList<AdUnit>()
    private var context: ContextWrapper? = null
    private var statusListener: AdStatusListener? = null

    fun load(context: ContextWrapper, list: List<AdUnit>) {
        // A second load while one is running is ignored; loading is cleared only by a success or
        // by the queue running out.
        if (loading) return
        loading = true
        this.context = context
        units = ArrayList(list)
        // The seed error reaches a listener only when the list is empty and an earlier load left
        // adUnit set.
        loadNext(AdError2("no ad unit", -1))
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) = load(context, listOf(adUnit))

    private fun loadNext(error: AdError2) {
        // Before any load there is no context, and nothing happens.
        val ctx = context ?: return
        if (units.isEmpty()) {
            loading = false
            // The failure names the last unit tried and carries the error that ended it.
            adUnit?.let { adLoaderListener?.onAdFailedToLoad(error, it) }
            return
        }
        // Example: for units [A of type "reward" whose network is missing, B of type "inter"], A
        // is skipped with code 20 and B goes to createFullscreenAd; if B then errors, the queue is
        // empty and onAdFailedToLoad(B's error, B) is called.
        val unit = units.removeAt(0)
        adUnit = unit
        val network = AdPlatforms.findPlatform(unit.adSource)
        // The type is matched case-insensitively, so "Reward" also picks createRewardedAd; an
        // unknown type falls to createFullscreenAd.
        val wrapper = when (unit.type.lowercase()) {
            "reward" -> network?.createRewardedAd(ctx, unit)
            "reward_inter" -> network?.createRewardedInterstitialAd(ctx, unit)
            "open" -> network?.createAppOpenAd(ctx, unit)
            "native" -> network?.createNativeAd(ctx, unit)
            else -> network?.createFullscreenAd(ctx, unit, false)
        }
        if (wrapper == null) {
            loadNext(AdError2("${unit.adSource} ${unit.id} ${unit.type} not support", 20))
            return
        }
        ad = wrapper
        // A status listener reaches only wrappers built after setListener was called.
        wrapper.setCallback(this)
        statusListener?.let { wrapper.setListener(it) }
        wrapper.load(ctx, unit)
    }

    /**
     * released blocks showing even when the wrapper holds a loaded ad.
     */
    override fun isReady(): Boolean = !released && ad?.isReady() == true

    override fun show(activity: Activity) {
        if (isReady()) ad?.show(activity)
    }

    /**
     * Ignored, because the holder itself is the callback it gives its wrappers.
     */
    override fun setCallback(listener: AdEventCallback) {}

    override fun setListener(listener: AdStatusListener) {
        statusListener = listener
    }

    override fun getInfo(): u15c4_2? = ad?.getInfo()

    // Events of the current wrapper.
    override fun onLoaded(unit: AdUnit) {
        if (released) return
        loading = false
        adLoaderListener?.onAdLoaded(this, unit)
        // An automatic show happens only when the context given to load is an Activity.
        if (showOnLoad) (context as? Activity)?.let { show(it) }
    }

    override fun onError(error: AdError2, unit: AdUnit) {
        // After release, errors no longer move the waterfall on.
        if (!released) loadNext(error)
    }

    override fun onShowError(error: AdError2) {
        adRenderListener?.onAdFailedToShow(error)
    }

    override fun onImpression() {
        adRenderListener?.onAdShowed()
    }

    override fun onClick() {
        adRenderListener?.onAdClicked()
    }

    override fun onClose() {
        adRenderListener?.onAdDismissed()
        adRenderListener?.onClose()
    }
}
