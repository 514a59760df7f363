/*
 * Loads an ad through a BannerAdController built from a MAX adapter and hands it to DispatchHub
 * for display, with a 15-second timeout task posted on the main looper while loading. The single
 * shown constructor sets kind to 2, so every when in the class takes its else branch. load wires
 * the controller's ad and task listeners, posts the timeout, starts loading and stores the
 * controller in ad. isReady, show and getAdInfo read the controller back from ad, and show wraps
 * the unit and two callbacks in a CountdownHolder that it starts and keeps in activeRenderer.
 */
package app.ads

import android.app.Activity
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

import ad.host.AdNetworkAdapter

import ads.api.AppOpenAd2
import ads.events.AdEventCallback
import ads.events.CountdownHolder
import app.task.MainThreadTask
import ads.mediation.BannerAdController
import ads.mediation.CallbackBridge
import ads.mediation.MaxAdapter2
import ads.model.AdUnit
import ads.view.AdViewCallback
import ads.view.ViewListener

import androidx.activity.u1fb3_2

import app.banner.BannerAdProvider
import app.browser.AdStatusListener
import app.channel.DispatchHub
import app.banner.BannerAdProvider as Source
import app.work.tracking.DelayedTask

import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.ad.CustomRenderActivity
import com.ironsource.sdk.controller.u1bc7_2

class TimeoutAdWrapper : AppOpenAd2 {

    @JvmField
    var listener: AdEventCallback? = null

    @JvmField
    var ad: Source? = null

    @JvmField
    var activeRenderer: CountdownHolder? = null

    @JvmField
    var revenueListener: AdStatusListener? = null

    // Selects the loader: 0 DismissableDialog, 1 BannerAdProvider, 2 BannerAdController
    @JvmField
    val kind: Int

    @JvmField
    val factory: AdNetworkAdapter

    @JvmField
    val unit: AdUnit

    /**
     * Passed unchanged to BannerAdController when load builds it.
     */
    @JvmField
    val useBidding: Boolean

    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whichever thread calls
     * load.
     */
    @JvmField
    val handler: Handler

    /**
     * A DelayedTask given this wrapper; load posts it with a 15000 ms delay.
     */
    @JvmField
    val timeoutTask: Runnable

    @JvmField
    val adViewCallback: AdViewCallback

    @JvmField
    val viewListener: ViewListener


    /**
     * The factory is stored as an AdNetworkAdapter, and load casts it back to MaxAdapter2.
     */
    constructor(factory: MaxAdapter2, unit: AdUnit, useBidding: Boolean) {
        kind = 2
        this.factory = factory
        this.unit = unit
        this.useBidding = useBidding
        handler = Handler(Looper.getMainLooper())
        timeoutTask = DelayedTask(this, 19)
        adViewCallback = CallbackBridge(this)
        viewListener = MainThreadTask(this, 23)
    }

    /**
     * The adUnit argument is not used; the controller is built from the unit given to the
     * constructor.
     */
    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        when (kind) {
            else -> {
                val controller = BannerAdController(factory as MaxAdapter2, unit, useBidding)
                controller.setAdListener(adViewCallback as CallbackBridge)
                controller.setTaskListener(viewListener)
                // Posted before controller.load starts, so the 15000 ms countdown covers the whole
                // load; a load begun at 0 s fires timeoutTask at 15 s.
                handler.postDelayed(timeoutTask, 15000L)
                controller.load(context)
                ad = controller
            }
        }
    }

    override fun isReady(): Boolean = when (kind) {
        else -> {
            // Returns false when ad is null or the controller reports that it is not ready.
            val controller = ad as BannerAdController?
            controller != null && controller.isReady
        }
    }

    override fun show(activity: Activity) {
        val unit = unit
        when (kind) {
            else -> {
                // Unlike the interstitial and rewarded wrappers, show neither checks readiness nor
                // clears ad.
                val controller = ad as BannerAdController?
                if (controller != null) {
                    // The holder receives the unit, a callback built around the controller and a
                    // callback built around this wrapper.
                    val holder = CountdownHolder(unit, u1bc7_2(controller, 24), u1fb3_2(this, 20))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
                    // Only the latest holder is kept, so a second show replaces the first.
                    activeRenderer = holder
                }
            }
        }
    }

    override fun setListener(listener: AdEventCallback) {
        this.listener = listener
    }

    override fun setRevenueListener(listener: AdStatusListener) {
        this.revenueListener = listener
    }

    /**
     * adInfo comes from the controller and is null until load has stored one in ad.
     */
    override fun getAdInfo(): u15c4_2? = when (kind) {
        else -> {
            val controller = ad as BannerAdController?
            controller?.adInfo
        }
    }
}
