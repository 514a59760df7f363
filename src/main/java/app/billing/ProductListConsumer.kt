/*
 * Wraps each received ProductDetails in a ProductWrapper and publishes the list as
 * PremiumBilling.pending.
 */
package app.billing

import app.remoteconfig.ConfigCallback
import com.android.billingclient.api.ProductDetails

class ProductListConsumer {


    fun accept(value: Any?) {
        PremiumBilling.pending = (value as List<ProductDetails>).map { ProductWrapper(it) }
    }
}
