/*
 * Adapts a billing-library ProductDetails to the Consumer interface and extracts a display price,
 * taking the subscription path or the one-time path by product type.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

class ProductWrapper(product: ProductDetails) : Consumer {
    val details: ProductDetails

    fun getFirstPricingPhase(): ProductDetails.PricingPhase? {
        var offer: ProductDetails.SubscriptionOfferDetails? = null
        return try {
            // Takes only the first offer and its first phase; an empty list makes get(0) throw,
            // and the catch turns that into null.
            offer = details.subscriptionOfferDetails?.get(0)
            offer?.pricingPhases?.pricingPhaseList?.get(0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override val productId: String
        get() = details.productId

    fun getFormattedPrice(): String {
        // Any type other than "subs" is priced from the one-time offer; both paths return an empty
        // string rather than null when no price exists.
        if (details.productType == "subs") {
            val firstPricingPhase = getFirstPricingPhase() ?: return ""
            return firstPricingPhase.formattedPrice
                ?: return ""
        } else {
            val oneTime: ProductDetails.OneTimePurchaseOfferDetails?
            oneTime = try {
                details.oneTimePurchaseOfferDetails
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (oneTime == null) {
                return ""
            }
            return oneTime.formattedPrice ?: ""
        }
    }

    init {
        details = product
    }
}
