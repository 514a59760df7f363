/*
 * Handles a purchases query in two stages: mode 0 looks for a completed purchase and, finding
 * none, issues a "subs" query answered by a mode 1 handler, which clears the VIP flag when that
 * query also finds nothing. Either stage sends the purchase it finds to
 * PremiumBilling.verifyReceipt, each with a different callback. A result whose response code is
 * not 0 ends the chain without any change.
 */
package app.billing

import androidx.activity.u1fb3_2
import app.home.ActionHandler
import app.remoteconfig.AppFlags
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.ironsource.sdk.controller.u1bc7_2
import com.moloco.sdk.internal.u1d4d_2

class PurchasesResponseHandler(val owner: u1d4d_2, val mode: Int) :
    PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {


        when (mode) {
            0 -> {
                if (billingResult.responseCode == 0) {
                    // Keeps only purchases in state 1 (PURCHASED) and picks the most recent; with
                    // purchase times 100 and 200, the one at 200 is verified.
                    var product = purchases.filter { it.purchaseState == 1 }.maxByOrNull { it.purchaseTime }
                    if (product != null) {
                        PremiumBilling.verifyReceipt(
                            product,
                            owner.ᔢ,
                            ActionHandler(6, product, u1fb3_2(owner, 13))
                        )
                    } else {
                        (owner.ℑ as BillingClientWrapper).queryPurchases("subs", PurchasesResponseHandler(owner, 1))
                    }

                }
                return
            }
            else -> {



                if (billingResult.responseCode == 0) {
                    var product = purchases.filter { it.purchaseState == 1 }.maxByOrNull { it.purchaseTime }
                    if (product != null) {
                        PremiumBilling.verifyReceipt(
                            product,
                            owner.ᔢ,
                            u1bc7_2(product, 18)
                        )
                    } else {
                        AppFlags.setVipStatus(false)
                    }


                }
                return
            }
        }
    }

}
