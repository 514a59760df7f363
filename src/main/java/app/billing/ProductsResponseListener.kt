/*
 * Receives one product-details query result for a ProductLoader: index 0 adds the answers to its
 * product list, any other index keeps the first answer as the lifetime product, and both then ask
 * the loader to deliver.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class ProductsResponseListener(val owner: ProductLoader, val index: Int) : ProductDetailsResponseListener  {
    public override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>)  {


        when(index) {
            0 -> {
                // Marked as answered even when the query failed, so the loader stops waiting and
                // deliverIfReady can still run.
                owner.productsLoaded = true
                if (billingResult.responseCode == 0) {
                    owner.products.addAll(productDetails)
                }
                owner.deliverIfReady()
            }
            else -> {
                owner.subsLoaded = true
                if (billingResult.responseCode == 0) {
                    owner.lifetimeProduct = productDetails.firstOrNull { true }
                }
                owner.deliverIfReady()
            }
        }
    }


}
