package com.ironsource.mediationsdk

import app.core.Analytics

/** Merged lazy initializer. Kind 7: the main screen's HomeFragment. Kind 8: a list adapter's selection map. Kind 20: the HTTP client of the analytics upload (the shared one). */
class u1d4d_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> app.home.HomeFragment()
        8 -> HashMap<Any?, Any?>()
        20 -> Analytics.httpClient()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
