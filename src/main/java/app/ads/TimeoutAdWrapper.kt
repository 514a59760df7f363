package app.ads

import android.app.Activity
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

import ad.host.AdNetworkAdapter

import ads.api.AppOpenAd2
import ads.events.AdEventCallback
import ads.events.CountdownHolder
import ads.events.MainThreadTask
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
import app.core2.DispatchWrapper
import app.data.Source
import app.dialog.DismissableDialog
import app.notify.NotifyListener
import app.relay.ViewEventRelay
import app.work.tracking.DelayedTask

import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.ad.CustomRenderActivity
import com.ironsource.sdk.controller.u1bc7_2
import com.moloco.sdk.internal.u1f2e_2

/**
 * Wraps one of three loaders chosen by kind and arms a 15 s timeout on the main thread for each
 * load.
 */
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

    /**
     * Holds a u1f2e_2 for kinds 0 and 1 and a MaxAdapter2 for kind 2; load casts it back by kind.
     */
    @JvmField
    val factory: AdNetworkAdapter

    @JvmField
    val unit: AdUnit

    @JvmField
    val useBidding: Boolean

    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whichever thread calls
     * load.
     */
    @JvmField
    val handler: Handler

    @JvmField
    val timeoutTask: Runnable

    @JvmField
    val adViewCallback: AdViewCallback

    @JvmField
    val viewListener: ViewListener

    /**
     * Each constructor pairs its kind with matching callback classes. load casts adViewCallback
     * and viewListener to those classes, so changing one without the other throws
     * ClassCastException.
     */
    constructor(factory: u1f2e_2, unit: AdUnit, useBidding: Boolean) {
        kind = 0
        this.factory = factory
        this.unit = unit
        this.useBidding = useBidding
        handler = Handler(Looper.getMainLooper())
        timeoutTask = TimeoutTask(this, 0)
        adViewCallback = DispatchWrapper(this, 16)
        viewListener = MainThreadTask(this, 16)
    }

    // The extra byte only tells this constructor apart from the kind 0 one
    constructor(factory: u1f2e_2, unit: AdUnit, useBidding: Boolean, marker: Byte) {
        kind = 1
        this.factory = factory
        this.unit = unit
        this.useBidding = useBidding
        handler = Handler(Looper.getMainLooper())
        timeoutTask = DelayedTask(this, 5)
        adViewCallback = ViewEventRelay(this, 5)
        viewListener = NotifyListener(this, 15)
    }

    constructor(factory: MaxAdapter2, unit: AdUnit, useBidding: Boolean) {
        kind = 2
        this.factory = factory
        this.unit = unit
        this.useBidding = useBidding
        handler = Handler(Looper.getMainLooper())
        timeoutTask = DelayedTask(this, 19)
        adViewCallback = CallbackBridge(this)
        viewListener = AdStatusListener(this, 23)
    }

    override fun load(context: ContextWrapper, adUnit: AdUnit) {
        when (kind) {
            0 -> {
                val dialog = DismissableDialog(factory as u1f2e_2, unit, useBidding)
                dialog.setAdListener(adViewCallback as DispatchWrapper)
                dialog.setTaskListener(viewListener as MainThreadTask)
                // Posted before load() so the window covers the load call itself; 15000 ms = 15 s.
                // A second load posts a second timer, and the first is not removed here.
                handler.postDelayed(timeoutTask, 15000L)
                dialog.load(context)
                // ad still holds the previous loader until load() returns.
                ad = dialog
            }
            1 -> {
                val provider = BannerAdProvider(factory as u1f2e_2, unit, useBidding)
                provider.setAdListener(adViewCallback as ViewEventRelay)
                provider.setTaskListener(viewListener as NotifyListener)
                handler.postDelayed(timeoutTask, 15000L)
                provider.load(context)
                ad = provider
            }
            else -> {
                val controller = BannerAdController(factory as MaxAdapter2, unit, useBidding)
                controller.setAdListener(adViewCallback as CallbackBridge)
                controller.setTaskListener(viewListener as AdStatusListener)
                handler.postDelayed(timeoutTask, 15000L)
                controller.load(context)
                ad = controller
            }
        }
    }

    override fun isReady(): Boolean = when (kind) {
        0 -> {
            val dialog = ad as DismissableDialog?
            dialog != null && dialog.isReady
        }
        1 -> {
            val provider = ad as BannerAdProvider?
            provider != null && provider.isReady
        }
        else -> {
            val controller = ad as BannerAdController?
            controller != null && controller.isReady
        }
    }

    /**
     * Unlike the other wrappers, show leaves ad set, so isReady and getAdInfo keep reporting the
     * shown loader. Nothing happens when no loader is set.
     */
    override fun show(activity: Activity) {
        val unit = unit
        when (kind) {
            0 -> {
                val dialog = ad as DismissableDialog?
                if (dialog != null) {
                    val holder = CountdownHolder(unit, u1bc7_2(dialog, 10), u1fb3_2(this, 5))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
                    // Only the latest holder is kept; each show replaces it.
                    activeRenderer = holder
                }
            }
            1 -> {
                val provider = ad as BannerAdProvider?
                if (provider != null) {
                    val holder = CountdownHolder(unit, u1bc7_2(provider, 20), u1fb3_2(this, 14))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
                    activeRenderer = holder
                }
            }
            else -> {
                val controller = ad as BannerAdController?
                if (controller != null) {
                    val holder = CountdownHolder(unit, u1bc7_2(controller, 24), u1fb3_2(this, 20))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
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
     * Null until the first load; otherwise read from the current loader.
     */
    override fun getAdInfo(): u15c4_2? = when (kind) {
        0 -> {
            val dialog = ad as DismissableDialog?
            if (dialog != null) dialog.adInfo as u15c4_2? else null
        }
        1 -> {
            val provider = ad as BannerAdProvider?
            provider?.adInfo
        }
        else -> {
            val controller = ad as BannerAdController?
            controller?.adInfo
        }
    }
}
