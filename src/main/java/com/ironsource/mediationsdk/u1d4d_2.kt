package com.ironsource.mediationsdk

import app.core.Analytics

/** Merged lazy initializer. Kind 8: a list adapter's selection map. Kind 20: the HTTP client of the analytics upload (the shared one).
 * Kind 24: the user-label cache (user id and labels per platform). */
class u1d4d_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> HashMap<Any?, Any?>()
        20 -> Analytics.httpClient()
        24 -> app.prefs.PrefHelper(com.quadevik.player.app.TheApplicationLite.instance!!, "lite_user_label")
        else -> throw IllegalArgumentException("kind $kind")
    }
}
