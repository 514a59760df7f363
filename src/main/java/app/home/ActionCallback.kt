/*
 * Runs one of several callbacks picked by kind on a single untyped argument. Kind 4 stores a
 * successful subscription's expiry and product id, sets the VIP flag and sends the
 * "receiver_sub.vip" local broadcast. Kind 5 tests for null, kind 6 sets AdManager.isInitialized,
 * and any kind outside 0 to 6 writes fixed event parameters into a map.
 */
package app.home

import app.ad.AdManager
import android.content.Intent
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import app.core.sendLocalBroadcast
import app.prefs.AppPrefs
import app.remoteconfig.AppFlags
import subs.SubsResult

// Serves several callbacks; kind selects which one runs.
class ActionCallback(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Each branch casts p1 to the type it expects, so an argument of the wrong type throws
        // ClassCastException before any work is done.
        when (kind) {
            0 -> {
                return (p1 as Map<*, *>).let { raw ->
                }
            }
            1 -> {
                val map = p1 as Map<*, *>
                return map.let { data ->
                }
            }
            2 -> return (p1 as Boolean).let {  }
            3 -> return (p1 as Boolean).let {  }
            4 -> {
                val result = p1 as SubsResult?
                if (result != null && result.success && !result.cancelled) {
                    val deadline = result.expireTime
                    AppPrefs.vipDeadline = deadline
                    AppPrefs.subId = result.productId
                    AppFlags.setVipStatus(true)
                    val planIndex = LpSubsManagerActivityLite.DEFAULT_PLAN_INDEX
                    val appCtx = TheApplicationLite.instance
                    // The broadcast is skipped when the application instance is null, but the
                    // preferences and flag above are already written.
                    if (appCtx != null) {
                        appCtx.sendLocalBroadcast(Intent("receiver_sub.vip"))
                    }
                }
                return Unit
            }
            // Kind 5 returns true only for a null argument.
            5 -> return (p1 == null)
            6 -> {
                // The Boolean value is ignored; any Boolean argument marks the ad manager
                // initialized, and the result is Unit.
                return (p1 as Boolean).let { AdManager.isInitialized = true }
            }
            else -> {
                (p1 as MutableMap<String?, String?>).let { mutableMap ->
                    mutableMap.put("premium_type", "popup")
                    mutableMap.put("method", "auto")
                    mutableMap.put("source", "AD")
                }
                // The three puts overwrite any values already stored under those keys.
                return Unit
            }
        }
    }
}
