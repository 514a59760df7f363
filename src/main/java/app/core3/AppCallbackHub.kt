/*
 * Gathers callback handlers for billing acknowledgement, AppsFlyer deep links, a remote config
 * fetch, consent update failures and rewarded ads into one class. After a successful
 * acknowledgement it closes the open premium dialog stored in PurchaseDialog.current, clears that
 * reference and logs the purchased tier. A completed fetch calls activate() on the held config
 * manager, and that call's completion goes to RemoteConfigFetchHandler. A found deep link is read
 * for query parameters that can enable debug logging, refresh host settings and open content
 * through DeepLinkHandler.
 */
package app.core3

import android.app.Dialog
import android.os.SystemClock
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.quadevik.player.app.LpMainActivityLite

import app.hosts.HostConfig as AttributionStore
import app.billing.PremiumBilling as PremiumProducts
import configclient.RemoteConfigManager2
import app.debug.DebugFlags as DebugLog
import app.dialog.PremiumDialog as PurchaseDialog
import app.home.ActionHandler as EventParams
import app.remoteconfig.RemoteConfigFetchHandler
import configholder.RemoteConfigHolder
import app.core.Analytics
import app.core.DeepLinkHandler
import tracking.DeepLinkParams

/**
 * Implements many unrelated callbacks; [mode] selects the behaviour of each instance.
 */
class AppCallbackHub(@JvmField val mode:Int):
    DeepLinkListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    OnCompleteListener<Boolean>,
    AcknowledgePurchaseResponseListener,
    OnUserEarnedRewardListener

{
    // Always uses mode 9; the given instance is not read.
    constructor(other: AppCallbackHub) : this(9)

    // Acts only on an OK response; any other code leaves the dialog and its stored reference
    // untouched and logs nothing.
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            val reference = PurchaseDialog.current
            if (reference != null) {
                // The reference may yield null, so a missing dialog and a dialog that is no longer
                // showing both skip cancel().
                val dialog: Dialog? = reference.get() as PurchaseDialog?
                if (dialog != null && dialog.isShowing) {
                    dialog.cancel()
                }
            }
            // Cleared even when no dialog was showing, so a later acknowledgement finds nothing to
            // close.
            PurchaseDialog.current = null
            val safeSubscription = PremiumProducts.currentSubInfo
            // An empty productId means no subscription details are stored, so no success event is
            // logged.
            if (safeSubscription.productId.isNotEmpty()) {
                val subId: String = safeSubscription.productId
                // The lifetime check runs first, then yearly, and anything else counts as weekly;
                // a product that matches neither check is logged as "weekly".
                val subTierEventParam = if (PremiumProducts.isLifetime(subId)) {
                    "lifetime"
                } else if (PremiumProducts.isYearly(
                        subId
                    )
                ) {
                    "yearly"
                } else {
                    "weekly"
                }
                Analytics.logEvent("premium_suc", EventParams(5, subTierEventParam, safeSubscription))
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        if (DebugLog.enabled) {
            Log.i("iplayer_lite", "firebase fetch by addOnCompleteListener")
        }
        val holder: RemoteConfigManager2? = RemoteConfigHolder.manager
        if (holder != null) {
            // Runs whatever the task's outcome, but only when a manager is held; with none, the
            // completed fetch is dropped.
            holder.activate().addOnCompleteListener(RemoteConfigFetchHandler(holder))
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        // The flag is only read; the failure is otherwise ignored.
        val consentRequested = LpMainActivityLite.mainReady
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        var isDeferred = false
        if (result.status == DeepLinkResult.Status.FOUND) {
            // Comparing with true treats a null isDeferred as false.
            isDeferred = result.deepLink.isDeferred == true
            // A missing deepLinkValue becomes "", which skips all parameter handling below.
            val clickMsg: String = result.deepLink.deepLinkValue ?: ""
            val logMessage = "common deeplink-> $clickMsg"
            if (DebugLog.enabled) {
                Log.e("iplayer_lite", logMessage)
            }
            if (clickMsg.isNotEmpty()) {
                val testModePref = Analytics.queryParameter(clickMsg, "test_mode")
                // Only the exact value "1" enables debug logging, and nothing here turns it off.
                if (testModePref == "1") {
                    DebugLog.enabled = true
                }
                val videoIdPref = Analytics.queryParameter(clickMsg, "link_id").orEmpty()
                // Without link_id, hosts are not refreshed, nothing opens and no event is logged;
                // a missing aah or platform is passed as "".
                if (videoIdPref.isNotEmpty()) {
                    val platformPref = Analytics.queryParameter(clickMsg, "platform").orEmpty()
                    AttributionStore.refreshHosts(
                        Analytics.queryParameter(clickMsg, "aah").orEmpty(),
                        platformPref
                    )
                    DeepLinkHandler.openDeepLink(videoIdPref, platformPref, isDeferred)
                    Analytics.logEvent(
                        "deeplink_channel",
                        DeepLinkParams(SystemClock.uptimeMillis() / 1000, isDeferred)
                    )
                    if (isDeferred) {
                        // Set only for deferred links; a direct link leaves the flag as it was.
                        DeepLinkHandler.isLaunched = true
                    }
                }
            }
        }

    }

    override fun onUserEarnedReward(item: RewardItem) {
        // The reward needs no handling here.
    }


}
