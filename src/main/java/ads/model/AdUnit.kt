package ads.model

/**
 * One ad unit of a placement, built from the remote ad config by AdManager2.buildAdList: key is
 * the placement (cache key), scene the placement name for analytics, adSource the network.
 */
class AdUnit(
    @JvmField val key: String,
    @JvmField val id: String,
    @JvmField val level: Int,
    @JvmField val scene: String,
    @JvmField val expireMs: Long,
    @JvmField val adSource: String,
    @JvmField val type: String,
    @JvmField val clickbait: Int,
    @JvmField val countdown: Int
) {
    val adUnitId: String get() = id
    val name: String get() = adSource
    val network: String get() = adSource
    val platform: String get() = adSource
    val adType: String get() = type
    /** 0: the close button of a custom-rendered ad shows on the right, else on the left. */
    val closePosition: Int get() = clickbait
}
