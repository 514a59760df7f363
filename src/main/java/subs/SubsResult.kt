package subs

/** The receipt verifier's answer for one purchase. */
data class SubsResult(
    val productId: String,
    val success: Boolean,
    val cancelled: Boolean,
    val expireTime: Long,
    val active: Boolean,
    val expired: Boolean,
    val expiryTime: Long
)
