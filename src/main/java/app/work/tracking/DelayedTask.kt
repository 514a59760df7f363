package app.work.tracking

import app.billing.ProductLoader
import android.os.SystemClock
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import scroll.ScrollWatcher

/**
 * Merged delayed job. Kind 3: the product queries did not both answer in time, so the load ends
 * without products and a later refresh may start a new one. Kind 6: the restore on the premium
 * screen has had its time; the loading dialog closes and the screen shows the current state.
 * Kind 24 (on its own thread): waits until the list had no bind for ScrollWatcher.IDLE_MS, then
 * ends the scroll and runs the watcher's onIdle.
 * Kind 19: the MAX ad of a TimeoutAdWrapper has not answered its load in 15 s; the listener hears
 * "load timeout" once and the wrapper lets go of its loader, as SwitchRunnable kind 0 does.
 */
class DelayedTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as ProductLoader).run {
                callback = null
                productsLoaded = true
                subsLoaded = true
            }
            6 -> (target as LpSubsManagerActivityLite).run {
                dismissLoading()
                refreshSubscriptionState(false)
            }
            19 -> (target as app.ads.TimeoutAdWrapper).run {
                listener?.onError(ads.model.AdError2("load timeout", 10), unit)
                listener = null
                revenueListener = null
                ad = null
            }
            24 -> (target as ScrollWatcher).run {
                while (SystemClock.uptimeMillis() - lastBindTime < ScrollWatcher.IDLE_MS) Thread.sleep(ScrollWatcher.IDLE_MS / 3)
                isScrolling = false
                onIdle()
            }
        }
    }
}
