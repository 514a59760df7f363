package app.billing

/** A plan on offer (week, year or lifetime): the product a purchase flow is launched for. */
interface Consumer {
    val productId: String
}
