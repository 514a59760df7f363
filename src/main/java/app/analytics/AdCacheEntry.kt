package app.analytics

/** The fields of one ad event sent under "backlog" (AnalyticsPayloads.sendBacklogEvent). */
class AdCacheEntry(
    var eventName: String = "",
    var adId: String = "",
    var placement: String = "",
    var position: String = "",
    var sessionId: String = "",
    var durationMs: Long = 0L,
    var source: String = "",
    var networkType: String = "",
    var retryCount: Int = 0
)
