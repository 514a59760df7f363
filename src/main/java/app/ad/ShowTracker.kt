package app.ad

import app.core.Analytics

/** Logs a shown ad of a network under its placement. */
object ShowTracker {
    fun trackShow(network: String, placement: String) {
        Analytics.logEvent("ad_show_placement_and", mapOf("network" to network, "placement" to placement))
    }
}
