package com.facebook.appevents

import adcallbacks.AdValue
import app.core.Analytics
import app.player.AdRequest2

/** Logs the revenue of a paid ad event under the placement it was shown for. */
object u1552_2 {
    fun ມ(value: AdValue, request: AdRequest2) {
        Analytics.logEvent("ad_revenue_and", mapOf("placement" to request.placement, "value" to value.amount, "currency" to value.currencyCode))
    }
}
