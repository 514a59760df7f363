/*
 * Handles taps on the subscription screen, with one listener instance per action code. Depending
 * on the code it closes the screen, opens one of two web pages, starts a purchase for the selected
 * plan, or reloads products and checks existing in-app purchases before a delayed follow-up task.
 */
package subs.ui

import android.view.View
import app.billing.AppSubInfo
import app.billing.PremiumBilling
import app.billing.ProductWrapper
import app.billing.PurchasesResponseHandler
import com.quadevik.player.app.act.LpWebViewActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import app.core.Analytics
import app.lite.viewbind.AppUtils
import app.player.IntentExtraSetter
import app.work.tracking.DelayedTask

class SubsClickListener(
    val activity: LpSubsManagerActivityLite,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                AppUtils.openWebPage(activity, "https://app.example/terms/")
            }

            2 -> {
                AppUtils.openWebPage(activity, "https://app.example/privacy/")
            }

            3 -> {
                // With no plan selected the tap does nothing. The logged method is "auto" when
                // openParams.enabled is false and "click" otherwise.
                val sub = activity.selectedSubItem ?: return
                val userId = activity.openParams.uid
                val premiumId =
                    if (!activity.openParams.enabled) "auto" else "click"
                val product = sub as ProductWrapper
                val productId = product.productId
                // Yearly is tested before lifetime, and any product id matching neither is logged
                // as weekly.
                val value = when {
                    PremiumBilling.isYearly(productId) -> "yearly"
                    PremiumBilling.isLifetime(productId) -> "lifetime"
                    else -> "weekly"
                }
                Analytics.logEventWith("premium_click") {
                    it.put("value", value)
                    it.put("premium_type", "page")
                    it.put("method", premiumId)
                    it.put("source", activity.openParams.from)
                    if (userId.isNotEmpty()) {
                        it.put("uid", userId)
                    }
                }
                // Purchase context is stored on PremiumBilling before launchPurchase, so it is
                // already set when the purchase flow begins.
                PremiumBilling.currentSubInfo =
                    AppSubInfo(product.productId, "page", premiumId, activity.openParams.from, userId)
                PremiumBilling.launchPurchase(activity, sub)
            }

            else -> {
                activity.loadProductDetails()
                // Purchases are queried only when channelDirController is set and the billing
                // client is ready. The delayed task below is posted either way, 1000 ms after the
                // tap.
                if (activity.channelDirController != null && PremiumBilling.client.isReady()) {
                    val client = PremiumBilling.client
                    val handler = com.moloco.sdk.internal.u1d4d_2(client, true)
                    client.queryPurchases("inapp", PurchasesResponseHandler(handler, 0))
                }
                view.postDelayed(DelayedTask(activity, 6), 1000)
            }
        }
    }
}
