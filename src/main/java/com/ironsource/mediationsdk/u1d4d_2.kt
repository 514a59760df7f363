package com.ironsource.mediationsdk

import app.core.Analytics

/** Merged lazy initializer. Kind 20: the HTTP client of the analytics upload (the shared one). */
class u1d4d_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        20 -> Analytics.httpClient()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
