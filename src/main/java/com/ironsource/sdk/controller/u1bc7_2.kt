package com.ironsource.sdk.controller

import app.core.Analytics
import app.home.PlayerMenuState
import app.prefs.AppPrefs
import com.lite.tera.iplayerbox.R
import app.remoteconfig.AppFlags
import com.android.billingclient.api.Purchase
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import subscription.SubscriptionStatus

/**
 * Merged callback.
 * Kind 18: the verifier's answer for the subscription [target] found on the purchase check; an
 * active one turns VIP on with its deadline, an inactive one turns it off, and no answer changes
 * nothing.
 * Kind 25: a finished gesture goes to the lock screen: set in modes 0 and 2, check in 1, check
 * then set in 3.
 * Kind 26: a pager page's (LitePlayerFragment [target]) resolved play URL starts its playback.
 * Kind 16: a touch on the speed panel's container [target] (a PlaybackSpeedPanel) is kept from the
 * pager while the panel is up.
 * Kind 9: the drawer's rewarded ad [target] (a PlayerMenuState) has shown (true) or failed (false):
 * the loading dialog closes, and a failure says so.
 * Kind 6: the download-link answer (the decrypted URL, null on failure) of the ServiceTask [target]
 * reaches the task's callback as a FetchRequest, as FetchTask hands its own.
 * Kind 24: the MAX ad of a TimeoutAdWrapper (its BannerAdController [target]) goes into the ad
 * screen's container.
 * Kind 12: the channel page's (LpUserChannelInfoActivityLite [target]) expose event names the
 * entry that opened it.
 * Kind 17: a file row's (FileItemViews [target]) video thumbnail has loaded: the row shows its mask
 * and play mark.
 */
class u1bc7_2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            16 -> return (target as app.player.PlaybackSpeedPanel).visible
            17 -> if (arg == true) (target as bindings.FileItemViews).run {
                listOf(ivMask, ivPlay).forEach { it.visibility = android.view.View.VISIBLE }
            }
            24 -> (target as ads.mediation.BannerAdController).attach(arg as android.widget.FrameLayout)
            12 -> (arg as MutableMap<String, Any?>)["value"] =
                (target as com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite).extraLazy.value
            6 -> {
                val task = target as app.request.ServiceTask
                val request = app.request.FetchRequest(arg as String? ?: "", task.fid)
                task.state = if (request.url.isNotEmpty()) 2 else 0
                task.callback.invoke(task, request)
            }
            18 -> {
                val status = arg as SubscriptionStatus? ?: return Unit
                if (status.active && !status.expired) {
                    AppPrefs.vipDeadline = status.expiryTime
                    AppPrefs.subId = (target as Purchase).products.firstOrNull() ?: ""
                    AppFlags.setVipStatus(true)
                } else {
                    AppFlags.setVipStatus(false)
                }
            }
            9 -> {
                (target as PlayerMenuState).controller?.dismiss()
                if (arg != true) Analytics.showFailure(R.string.t_network_err_agin)
            }
            // Home's imported videos go to its list on the main thread; the empty state shows only without any.
            8 -> (target as app.home.PollingWorker).mainHandler.post {
                val home = target.ᣦ() as app.home.HomeFragment? ?: return@post
                home.adapter.setItems(arg as List<Any?>, true)
                home.importer.setEmptyVisible(home.adapter.getVideoCount() == 0)
            }
            26 -> {
                // The pager page's play URL has been resolved: the page plays it from the saved position.
                val page = target as app.player2.LitePlayerFragment
                page.adSession?.ᔢ = false
                page.getVideoData().path = arg as String? ?: return Unit
                page.startPlayback(page.getVideoData().playPosition, page.getVideoData())
            }
            25 -> {
                val activity = target as LpPrivacySpaceSetPwdActivityLite
                val pattern = (arg as List<Int>).toMutableList()
                if (activity.getMode() == 1 || (activity.getMode() == 3 && activity.resetState == 0)) {
                    activity.verifyPassword(pattern)
                } else {
                    activity.onPasswordEntered(pattern)
                }
            }
        }
        return Unit
    }
}
