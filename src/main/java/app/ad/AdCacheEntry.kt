package app.ad

/**
 * One cached loader of a placement: when it was cached and when it expires. An entry whose expiry
 * is not after its time never expires.
 */
class AdCacheEntry(@JvmField val loader: Any, @JvmField val time: Long, @JvmField val expireAt: Long) {
    val ad: Any get() = loader

    fun isExpired(): Boolean = expireAt > time && System.currentTimeMillis() >= expireAt
    fun isValid(): Boolean = !isExpired()
    fun isUsable(): Boolean = isValid()
    fun isStale(): Boolean = isExpired()
}
