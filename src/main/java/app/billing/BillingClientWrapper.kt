/*
 * Wraps a Play Billing client built on the application context, with pending purchases enabled and
 * a PurchaseListener receiving purchase updates. Product-detail queries and owned-purchase queries
 * start here and are answered asynchronously through listeners supplied by the caller or by this
 * class. Acknowledging completed purchases also runs through here, and PurchaseListener calls back
 * into the wrapper to acknowledge the purchases it receives.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import app.core3.AppCallbackHub
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.quadevik.player.app.TheApplicationLite
import io.bidmachine.media3.exoplayer.source.u1bc7_2

class BillingClientWrapper(context: TheApplicationLite) {

    /**
     * Built once in init and exposed so PremiumBilling can launch the billing flow on it directly.
     */
    val billingClient: BillingClient
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One result listener shared by every acknowledgePurchase call; acknowledgeIfNeeded returns
     * without waiting for its outcome.
     */
    private val ackListener = AppCallbackHub(17)
    /**
     * A separate PurchaseListener used when building the purchase-query listener; init creates
     * another one for purchase updates.
     */
    val queryListener = PurchaseListener(this)

    init {
        val purchaseListener = PurchaseListener(this)
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
    }

    // Always reports ready; the connection state does not change the result
    fun isReady(): Boolean {
        val connState = billingClient.connectionState
        if (connState == BillingClient.ConnectionState.CONNECTED) {
        }
        return true
    }

    fun queryProductDetails(
        productIds: ArrayList<AppProduct>,
        listener: ProductDetailsResponseListener
    ) {
        // Each AppProduct maps to one product entry with its id and product type, and all entries
        // go into a single request.
        val productList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.id)
                .setProductType(it.type)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        billingClient.queryProductDetailsAsync(params, listener)
    }

    fun queryPurchases(type: String, consumer: PurchasesResponseListener?) {
        val params =
            QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
        // The listener passed here is built from queryListener together with the caller's
        // consumer, which may be null.
        billingClient.queryPurchasesAsync(params, u1bc7_2(13, queryListener, consumer))
    }

    fun acknowledgeIfNeeded(purchase: Purchase): Boolean {
        // 1 is Purchase.PurchaseState.PURCHASED, so pending purchases and purchases already
        // acknowledged return false without any request.
        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackListener)
            // True means a request was sent, not that the acknowledgement succeeded.
            return true
        }
        return false
    }
}
