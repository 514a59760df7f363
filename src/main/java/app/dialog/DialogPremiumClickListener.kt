/*
 * Routes taps in a PremiumDialog by type: 0 closes the dialog, 1 starts buying the selected plan,
 * 2 opens the terms page, and any other value opens the privacy page through AppUtils.openWebPage.
 */
package app.dialog

import android.app.Activity
import android.view.View
import com.quadevik.player.app.act.LpWebViewActivityLite
import app.billing.AppSubInfo
import app.billing.Consumer as BillingProduct
import app.billing.PremiumBilling
import app.core.Analytics
import app.player.IntentExtraSetter
import app.lite.viewbind.AppUtils

class PremiumClickListener(
    @JvmField val dialog: PremiumDialog,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val holder = dialog

        when (type) {
            0 -> {
                holder.cancel()
            }

            1 -> {
                // With no plan selected, the tap does nothing.
                val wrapper = holder.selectedPlan ?: return
                val product = wrapper as BillingProduct
                val productId = product.productId
                // Yearly is checked before lifetime, and any product id matching neither is logged
                // as weekly.
                val planTag = when {
                    PremiumBilling.isYearly(productId) -> "yearly"
                    PremiumBilling.isLifetime(productId) -> "lifetime"
                    else -> "weekly"
                }

                // The subscription info is stored before launchPurchase, so it is already set when
                // the purchase flow starts; it records the popup as the source.
                PremiumBilling.currentSubInfo = AppSubInfo(
                    product.productId,
                    "popup",
                    "auto",
                    "AD",
                    ""
                )
                Analytics.logEvent("premium_click", IntentExtraSetter(planTag, 4))
                PremiumBilling.launchPurchase(holder.context as Activity, wrapper)
            }

            2 -> {
                val url = LpWebViewActivityLite.DEFAULT_VALUE
                AppUtils.openWebPage(
                    holder.context as Activity,
                    "https://media-app.example/terms/"
                )
            }

            else -> {
                val url = LpWebViewActivityLite.DEFAULT_VALUE
                AppUtils.openWebPage(
                    holder.context as Activity,
                    "https://media-app.example/privacy/"
                )
            }
        }
    }
}
