/*
 * Coordinates premium purchases. It picks which subscription and lifetime products to query from
 * the stored A/B variant, launches the billing flow for a chosen product and posts completed
 * purchases to a server receipt verifier. The billing wrapper is created lazily on first use of
 * client. refreshProducts hands query results to a fresh ProductLoader kept in refresher, with a
 * ten-second timeout task posted on the main-thread handler. Purchase results return through
 * PurchaseListener, which calls verifyReceipt.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.debug.DebugFlags
import app.net.HttpClientHolder
import app.prefs.AppPrefs
import app.ui.ColorStyles
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.quadevik.player.app.TheApplicationLite
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object PremiumBilling {

    /**
     * Each plan has two SKUs, and refreshProducts chooses index 0 or 1 from the A/B variant.
     */
    val weeklySkus = arrayOf("iplayer_premium_weekly", "iplayer_premium_weekly_b")
    val yearlySkus = arrayOf("iplayer_premium_yearly", "iplayer_premium_yearly_b")
    val lifetimeSkus = arrayOf("iplayer_premium_permanent", "iplayer_premium_permanent_b")

    /**
     * Plan checks match either SKU of a pair, so both variants count as the same plan.
     */
    fun isYearly(id: String) = id in yearlySkus

    fun isLifetime(id: String) = id in lifetimeSkus

    /**
     * Created on first access of client; the application context must be a TheApplicationLite, or
     * the cast throws.
     */
    private val wrapperLazy: Lazy<BillingClientWrapper> =
        lazy {
            BillingClientWrapper((TheApplicationLite.appContext as TheApplicationLite))
        }
    val client get() = wrapperLazy.value

    /**
     * Returned by products and starts as an empty list.
     */
    var pending: List<Any> = ArrayList()
    val handler = Handler(Looper.getMainLooper())
    var refresher: ProductLoader? = null
    /**
     * Starts with all fields empty; PurchaseListener reads its productId, and an id matching no
     * pair is reported as the weekly plan.
     */
    var currentSubInfo = AppSubInfo("", "", "", "", "")

    // The main screen's names: the client, the running product query, the loaded products.
    fun client() = client
    val productQuery get() = refresher
    val products get() = pending
    fun loadProducts() = refreshProducts()

    fun verifyReceipt(purchase: Purchase, pending: Boolean, callback: (Any?) -> Any?) {
        // Without an application context the method returns and the callback is never invoked.
        val activity = TheApplicationLite.appContext ?: return
        // The first non-empty product id is sent; a purchase with none gets callback(null) and no
        // request.
        val skuId = purchase.products.firstOrNull { it.isNotEmpty() } ?: run { callback(null); return }
        try {
            val body = JSONObject().apply {
                put(
                    "device_id",
                    try {
                        // If reading ANDROID_ID throws, an empty device id is sent instead of
                        // aborting the request.
                        android.provider.Settings.Secure
                            .getString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                )
                put("package_name", activity.packageName)
                put("quantity", purchase.quantity)
                put("purchase_time", purchase.purchaseTime)
                put("purchase_state", purchase.purchaseState)
                put("purchase_token", purchase.purchaseToken)
                put("product_id", skuId)
                // Carries the pending argument; PurchaseListener passes whether any
                // acknowledgement was sent in that batch.
                put("purchased", pending)
            }
            val request = Request.Builder()
                .url("${DebugFlags.baseUrl}/v1/google-play/receipt-verifier")
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // The call runs asynchronously, and its response or failure goes to a ColorStyles
            // object built from the callback.
            HttpClientHolder.httpClientLazy.value.newCall(request)
                .enqueue(ColorStyles(callback, 8))
        } catch (e: Exception) {
            // Failures while building the request are only printed, and the callback is not
            // invoked.
            e.printStackTrace()
        }
    }

    fun refreshProducts() {
        // isReady always returns true, so this guard does not stop the query.
        if (!client.isReady()) return
        // Each call makes a new loader and stores it in refresher, which productQuery returns.
        ProductLoader(client, handler).also { loader ->
            refresher = loader
            loader.callback = ProductListConsumer()
            val task = loader.timeoutTask
            // Clears any queued run of this loader's timeout before the queries start; it is
            // posted again after both are sent.
            handler.removeCallbacks(task)

            // A/B variant decides which SKU of each pair is offered
            val ab = AppPrefs.subTestAB
            // Variant matching ignores case: for "c" the offer is weeklySkus[1] with
            // yearlySkus[0], and any unmatched value uses index 0 for both.
            val lists =
                when {
                    ab.equals("D", true) ->
                        arrayListOf(
                            AppProduct(weeklySkus[1], BillingClient.ProductType.SUBS),
                            AppProduct(yearlySkus[1], BillingClient.ProductType.SUBS)
                        )
                    ab.equals("C", true) ->
                        arrayListOf(
                            AppProduct(weeklySkus[1], BillingClient.ProductType.SUBS),
                            AppProduct(yearlySkus[0], BillingClient.ProductType.SUBS)
                        )
                    ab.equals("B", true) ->
                        arrayListOf(
                            AppProduct(weeklySkus[0], BillingClient.ProductType.SUBS),
                            AppProduct(yearlySkus[1], BillingClient.ProductType.SUBS)
                        )
                    else ->
                        arrayListOf(
                            AppProduct(weeklySkus[0], BillingClient.ProductType.SUBS),
                            AppProduct(yearlySkus[0], BillingClient.ProductType.SUBS)
                        )
                }
            client.queryProductDetails(
                lists, loader.productsListener
            )

            // The lifetime pairing differs from the subscription table: B and D use
            // lifetimeSkus[1], while C and every other value use index 0.
            val inAppList = when {
                ab.equals("D", true) -> arrayListOf(AppProduct(lifetimeSkus[1], BillingClient.ProductType.INAPP))
                ab.equals("C", true) -> arrayListOf(AppProduct(lifetimeSkus[0], BillingClient.ProductType.INAPP))
                ab.equals("B", true) -> arrayListOf(AppProduct(lifetimeSkus[1], BillingClient.ProductType.INAPP))
                else -> arrayListOf(AppProduct(lifetimeSkus[0], BillingClient.ProductType.INAPP))
            }
            // Lifetime details go to a separate listener, so the loader receives two independent
            // responses.
            client.queryProductDetails(
                inAppList, loader.lifetimeListener
            )

            // The timeout fires on the main thread ten seconds after both queries are sent.
            handler.postDelayed(task, 10 * 1000L)
        }
    }

    fun launchPurchase(activity: Activity, sub: Consumer) {
        if (!client.isReady()) return
        // Only a ProductWrapper carries the ProductDetails needed to launch; any other Consumer is
        // ignored.
        if (sub !is ProductWrapper) return
        val co = client
        val pd = sub.details
        // Uses the first subscription offer's token; no offers or a failed lookup give an empty
        // token.
        val offerToken = try { pd.subscriptionOfferDetails?.get(0) } catch (e: Exception) { e.printStackTrace(); null }?.offerToken ?: ""

        val productDetailsParamsList =
            if (pd.productType == BillingClient.ProductType.SUBS) {
                listOf(
                    BillingFlowParams
                        .ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(pd)
                        .setOfferToken(offerToken)
                        .build()
                )
            } else {
                listOf(
                    BillingFlowParams
                        .ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(pd)
                        .build()
                )
            }
        val launchParams =
            BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(
                    productDetailsParamsList
                ).build()
        // Only the launch result is checked here; the purchase outcome arrives later at the
        // PurchaseListener set on the billing client.
        val result = co.billingClient.launchBillingFlow(activity, launchParams)
        // Results are logged only when debug flags are enabled, and nothing else reacts to a
        // failed launch.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (DebugFlags.enabled) Log.i("iplayer_lite", "launch flow - ok")
        } else {
            val errThrow = "launch flow failed - ${result.responseCode}"
            if (DebugFlags.enabled) Log.e("iplayer_lite", errThrow)
        }
    }
}
