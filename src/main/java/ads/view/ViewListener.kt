package ads.view

/** Told about a banner or native ad view being shown; the wrappers only keep it. */
interface ViewListener {
    /** An ad shown through this listener's wrapper was paid for (MultiCallback kinds 26 and 29). */
    fun onPaid(value: revenue.AdRevenue) {}
}
