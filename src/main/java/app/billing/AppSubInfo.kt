/*
 * Immutable five-string record; PurchaseListener reads its productId to name a plan.
 */
package app.billing

data class AppSubInfo(
    val productId: String,
    val premiumType: String,
    val method: String,
    val source: String,
    val uid: String
)
