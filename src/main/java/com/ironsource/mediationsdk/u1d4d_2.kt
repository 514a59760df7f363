package com.ironsource.mediationsdk

import app.core.Analytics
import app.prefs.PrefHelper
import com.quadevik.player.app.TheApplicationLite

/** Merged lazy initializer. Kind 7: the main screen's HomeFragment. Kind 8: a list adapter's selection map. Kind 17: the main-thread Handler (the progress poll posts its ticks to it). Kind 20: the HTTP client of the analytics upload (the shared one). Kind 24: the user-label cache (user_id, user_labels). */
class u1d4d_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> app.home.HomeFragment()
        8 -> HashMap<Any?, Any?>()
        17 -> android.os.Handler(android.os.Looper.getMainLooper())
        20 -> Analytics.httpClient()
        24 -> PrefHelper(TheApplicationLite.instance!!, "lite_user_label")
        else -> throw IllegalArgumentException("kind $kind")
    }
}
