/*
 * Runs one of several actions on a PlayerMenuState, chosen by `caseId`. Case 0 resets the
 * timestamp, shows a zero size and starts a thread. Case 1 checks the network, then shows a
 * non-cancelable dialog and either loads a rewarded ad, shows a ready one or waits for one still
 * loading. Case 2 posts a delayed action, and any other id returns a new ActivityHolder.
 */
package app.home

import app.ad.AdManager2
import adrules.AdListFunction
import ads.AdHolder
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.lite.tera.iplayerbox.R
import app.core.Analytics
import app.core.formatFileSize
import app.dialog.CenteredDialog
import io.bidmachine.u14cf
import tasks.DelayedAction

/** 内部动作分发器。 */
class RewardAdAction(val owner: PlayerMenuState, val caseId: Int) : () -> Any {
    override fun invoke(): Any = when (caseId) {
        0 -> owner.run {
            lastTimestamp = 0L
            (binding.video as TextView).setText(formatFileSize(0L, "#"))
            // `Thread.start` runs the task on a new thread, off the caller's.
            Thread(u14cf(activity, 7)).start()
            Unit
        }

        1 -> owner.run {
            run {
                // 未连接网络
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = manager.activeNetworkInfo
                // A null activeNetworkInfo means there is no active network. That case, or an
                // unavailable network, only logs the failure and shows an error, and no dialog
                // appears.
                if (network == null || !network.isAvailable) {
                    Analytics.logEvent("initiative_RV_fail", "无网络")
                    Analytics.showFailure(R.string.t_network_err_agin)
                } else {
                    // The dialog is created once and stored in `controller`, so later calls show
                    // the same instance.
                    controller?.let { dialog ->
                        dialog.show()
                    } ?: (CenteredDialog(activity, true).apply { show() }
                        .also { controller = it })
                    controller?.apply {
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                    }
                    var holder: AdHolder? = null
                    (lazyController.value as ActivityHolder).run {
                        val ad = rewardedAd
                        // Three states: with no holder, or one that is neither loading nor ready,
                        // a load starts. A ready ad is shown. An ad still loading is waited for.
                        // Both waiting paths remove any pending timeout before posting a new
                        // 5-second one, so only one stays queued.
                        if (ad == null || !ad.loading && !ad.isReady()) {
                            waitingToShow = true
                            handler.removeCallbacks(timeoutRunnable)
                            handler.postDelayed(timeoutRunnable, 5_000)
                            // 加载广告
                            AdManager2.buildAdList("rewardHome", "setting", AdListFunction(4))
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { list ->
                                    ArrayList(list).apply {
                                        // Sorting happens only when there is more than one entry.
                                        if (size > 1) {
                                            sortWith(AdEntryComparator())
                                        }
                                    }
                                }?.let { list ->
                                    holder = AdHolder().apply {
                                        // The ad is not shown automatically on load, and the
                                        // ActivityHolder is registered as the listener.
                                        showOnLoad = false
                                        listener = this@run
                                    }.also {
                                        Analytics.logEvent("ad_req_placement_and", "initiative_RV")
                                        it.load(activity, list)
                                    }
                                }
                            // If the built list is null or empty, the holder stays null, so any
                            // earlier `rewardedAd` is cleared.
                            rewardedAd = holder
                        } else if (ad.isReady()) {
                            // The ad is cleared before showing so that the next request starts a
                            // fresh load, and the callback receives true before show() is called.
                            rewardedAd = null
                            resultCallback?.invoke(true)
                            ad.show(activity)
                            Analytics.logEvent("ad_show_placement_and", "initiative_RV")
                        } else {
                            waitingToShow = true
                            handler.removeCallbacks(timeoutRunnable)
                            handler.postDelayed(timeoutRunnable, 5_000)
                        }
                    }
                    // Logged on every online request, whichever branch ran.
                    Analytics.logEvent("ad_need_show_and", "initiative_RV")
                }
            }
            Unit
        }

        2 -> owner.run {
            // The action is posted on the activity's handler and runs after 500 ms.
            activity.handler.postDelayed(DelayedAction(2), 500)
            Unit
        }
        else -> ActivityHolder(owner.activity)
    }
}
