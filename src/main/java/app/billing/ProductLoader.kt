package app.billing

import android.os.Handler
import app.work.tracking.DelayedTask
import com.android.billingclient.api.ProductDetails

class ProductLoader(billingManager: BillingClientWrapper, val handler: Handler) {

    val timeoutTask = DelayedTask(this, 3)

    var callback: ProductListConsumer? = null

    var productsLoaded: Boolean = false

    var subsLoaded: Boolean = false

    // The main screen's names: both queries answered (the loader reloads when one is missing).
    val started get() = productsLoaded
    val completed get() = subsLoaded

    val products = ArrayList<ProductDetails>()

    val productsListener: ProductsResponseListener =
        ProductsResponseListener(this, 0)

    val lifetimeListener: ProductsResponseListener =
        ProductsResponseListener(this, 1)

    var lifetimeProduct: ProductDetails? = null

    // Hands the weekly, yearly and lifetime products over once both queries have answered.
    fun deliverIfReady() {
        // Both flags must be set. A failed query leaves items missing, so nothing is delivered.
        if (productsLoaded && subsLoaded) {
            handler.removeCallbacks(timeoutTask)
            // Without a consumer nothing is delivered, but the timeout is already removed.
            val consumer = callback ?: return
            // Weekly matches by id list and yearly by predicate. The first match in query order
            // wins.
            val weekly = products.firstOrNull { it.productId in PremiumBilling.weeklySkus }
            val yearly = products.firstOrNull { PremiumBilling.isYearly(it.productId) }
            val lifetime = lifetimeProduct
            // All three must be present. Consumers get them in the order weekly, yearly, lifetime.
            if (weekly != null && yearly != null && lifetime != null) {
                consumer.accept(listOf(weekly, yearly, lifetime))
                // Clearing the callback means delivery happens at most once.
                callback = null
                return
            }
            // The message is built but not reported anywhere.
            val error = "error week $weekly year $yearly lifetime $lifetime"
        }
    }
}
