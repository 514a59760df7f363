/*
 * Receives Play Billing purchase updates and purchase-query responses for a BillingClientWrapper.
 * A successful update triggers acknowledgement and a receipt check of the newest completed
 * purchase through PremiumBilling. A user cancel logs a premium_fail event naming the plan, and a
 * query response acknowledges the purchases it returns.
 */
package app.billing

import app.core.Analytics
import app.home.ActionCallback
import app.player.IntentExtraSetter
import app.remoteconfig.AppFlags
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseListener(
    private val wrapper: BillingClientWrapper
) : PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases?.isNotEmpty() == true) {
            var needHeartbeat = false
            // Once one purchase has been acknowledged, the rest are skipped
            purchases.forEach {
                if (needHeartbeat || wrapper.acknowledgeIfNeeded(it)) {
                    needHeartbeat = true
                }
            }
            // Only completed purchases count, and the one with the latest purchaseTime is verified
            // whether or not anything was acknowledged.
            val latest = purchases
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .maxByOrNull { it.purchaseTime }
            latest?.let {
                PremiumBilling.verifyReceipt(it, needHeartbeat, ActionCallback(4))
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            val sub = PremiumBilling.currentSubInfo
            // Lifetime is checked before yearly, and any id matching neither pair is reported as
            // weekly.
            val planName = when {
                PremiumBilling.isLifetime(sub.productId) -> "lifetime"
                PremiumBilling.isYearly(sub.productId) -> "yearly"
                else -> "weekly"
            }
            Analytics.logEvent("premium_fail", IntentExtraSetter(planName, 1))
        }
    }

    override fun onQueryPurchasesResponse(p0: BillingResult, purchases: MutableList<Purchase>) {
        // The result code is not checked; every returned purchase goes through
        // acknowledgeIfNeeded, which skips purchases already acknowledged.
        for (it in purchases) {
            wrapper.acknowledgeIfNeeded(it)
        }
    }
}
