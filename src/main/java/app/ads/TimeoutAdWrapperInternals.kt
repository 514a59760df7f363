// Left out of the build: TimeoutAdWrapper kinds 0 and 1, the ThinkUp loaders (DismissableDialog, BannerAdProvider
// built from the u1f2e_2 adapter), which need loaders absent from the program; no program code constructs them
// (u1f2e_2 kind 1 builds no wrappers; MaxAdapter2 builds kind 2).
package app.ads

import ads.events.MainThreadTask
import app.core2.DispatchWrapper
import app.dialog.DismissableDialog
import app.notify.NotifyListener
import app.relay.ViewEventRelay
import com.moloco.sdk.internal.u1f2e_2

/**
 * Each constructor fixes kind and every method below branches on it: kind 0 drives a
 * DismissableDialog loader, kind 1 a BannerAdProvider.
 */
private class TimeoutAdWrapperKinds01 {
    constructor(factory: u1f2e_2, unit: AdUnit, useBidding: Boolean) {
        kind = 0
        this.factory = factory
        this.unit = unit
        this.useBidding = useBidding
        // The handler is bound to the main looper, so the timeout task posted by load runs on the
        // main thread.
        handler = Handler(Looper.getMainLooper())
        // The timeout task and both listeners receive this wrapper; kind 1 uses other task and
        // listener classes.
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

    /**
     * Builds a new loader on each call, wires the listeners, queues the timeout, starts loading,
     * and only then stores the loader in ad.
     */
    fun load(context: ContextWrapper, adUnit: AdUnit) {
        when (kind) {
            0 -> {
                val dialog = DismissableDialog(factory as u1f2e_2, unit, useBidding)
                dialog.setAdListener(adViewCallback as DispatchWrapper)
                dialog.setTaskListener(viewListener as MainThreadTask)
                handler.postDelayed(timeoutTask, 15000L)
                dialog.load(context)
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
        }
    }

    /**
     * Ready only once load has stored a loader and that loader reports ready; any other kind is
     * never ready.
     */
    fun isReady(): Boolean = when (kind) {
        0 -> {
            val dialog = ad as DismissableDialog?
            dialog != null && dialog.isReady
        }
        1 -> {
            val provider = ad as BannerAdProvider?
            provider != null && provider.isReady
        }
        else -> false
    }

    /**
     * Does nothing until load has stored a loader. Otherwise the unit, a renderer of the loader
     * and a close action of this wrapper go into a CountdownHolder, which DispatchHub.start puts
     * in CustomRenderActivity.pendingAd before opening that screen over activity.
     */
    fun show(activity: Activity) {
        when (kind) {
            0 -> {
                val dialog = ad as DismissableDialog?
                if (dialog != null) {
                    val holder = CountdownHolder(unit, u1bc7_2(dialog, 10), u1fb3_2(this, 5))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
                    activeRenderer = holder
                }
            }
            1 -> {
                val provider = ad as BannerAdProvider?
                if (provider != null) {
                    // The banner branch differs only in the kind numbers passed: 20 and 14 against
                    // the dialog's 10 and 5.
                    val holder = CountdownHolder(unit, u1bc7_2(provider, 20), u1fb3_2(this, 14))
                    val current = CustomRenderActivity.pendingAd
                    DispatchHub.start(activity, holder)
                    activeRenderer = holder
                }
            }
        }
    }

    /**
     * Answers null before load has stored a loader or for an unknown kind.
     */
    fun getAdInfo(): u15c4_2? = when (kind) {
        0 -> {
            val dialog = ad as DismissableDialog?
            if (dialog != null) dialog.adInfo as u15c4_2? else null
        }
        1 -> {
            val provider = ad as BannerAdProvider?
            provider?.adInfo
        }
        else -> null
    }
}
