package deeplink

/** A shared link that arrived while no screen could open it; BaseMvpActivity.onResume opens it. */
class PendingDeepLink(val linkId: String, val platform: String, val kind: Int)
