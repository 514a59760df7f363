/*
 * Runs a native-ad waterfall. loadUnit asks AdPlatforms for the unit's network ad, subscribes to
 * its events and requests it. Each failure removes the head of unitList and loads that unit, so
 * the list is used up as the waterfall moves on. The first success reaches successListener, and
 * show renders the ad later. When no unit is left, failListener gets the last error. Retries reuse
 * the context and render params of the last loadUnit call, so an error before any loadUnit ends
 * the waterfall at once.
 */
package nativead

import ad.host.AdPlatforms
import adcallbacks.AdValue
import adcallbacks.NativeAdCallback
import adcallbacks.ViewListener
import ads.events.AdEventCallback
import ads.model.AdError2
import ads.model.AdUnit
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

/**
 * The waterfall of one native placement: tries its units in order through each network's native
 * ad until one loads, then renders that one into a slot.
 */
class AdLoader2 : AdEventCallback, ViewListener {
    @JvmField var failListener: NativeAdCallback? = null
    @JvmField var successListener: NativeAdCallback? = null
    /**
     * This is the same field as failListener under another name.
     */
    var listener: NativeAdCallback?
        get() = failListener
        set(value) { failListener = value }
    @JvmField var unitList: ArrayList<AdUnit>? = null
    @JvmField var loading = false
    @JvmField var current: BannerAd? = null
    private var render: AdLoadParams? = null
    private var context: Context? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Nothing in this class posts it. onLoaded and a final onError cancel it.
     */
    val timeoutRunnable = Runnable { loading = false }

    fun isReady(): Boolean = current?.isReady() == true

    fun loadUnit(context: Context, unit: AdUnit, render: AdLoadParams) {
        this.context = context
        this.render = render
        // A missing platform or a null ad goes through onError, so the waterfall tries the next
        // unit.
        val ad = AdPlatforms.findPlatform(unit.adSource)?.createRenderedAd(context, unit, render)
        if (ad == null) {
            onError(AdError2("${unit.adSource} ${unit.id} ${unit.type} not support", 20), unit)
            return
        }
        current = ad
        ad.setAdListener(this)
        ad.setRenderListener(this)
        ad.adRequest(context, unit)
    }

    fun show(context: Context, container: ViewGroup) {
        current?.renderInto(context, container)
        successListener?.onShow()
    }

    override fun onLoaded(unit: AdUnit) {
        loading = false
        handler.removeCallbacks(timeoutRunnable)
        current?.let { successListener?.onAdLoaded(it, unit) }
    }

    override fun onError(error: AdError2, unit: AdUnit) {
        val next = unitList?.let { if (it.isEmpty()) null else it.removeAt(0) }
        val ctx = context
        val r = render
        if (next != null && ctx != null && r != null) {
            loadUnit(ctx, next, r)
            return
        }
        loading = false
        handler.removeCallbacks(timeoutRunnable)
        failListener?.onAdFailedToLoad(error, unit)
    }

    override fun onClick() {
        successListener?.onAdClicked()
    }

    override fun onClose() {
        successListener?.onClose()
    }

    override fun onPaid(value: AdValue) {}
}
