package app.work.tracking

import app.billing.ProductLoader
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite

/**
 * Merged delayed job. Kind 3: the product queries did not both answer in time, so the load ends
 * without products and a later refresh may start a new one. Kind 6: the restore on the premium
 * screen has had its time; the loading dialog closes and the screen shows the current state.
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
        }
    }
}
