package tracking

/** Parameters of the deeplink_channel event: when (uptime seconds) and whether the link was deferred. */
data class DeepLinkParams(val uptimeSeconds: Long, val deferred: Boolean)
