package com.quadevik.player.app.util

import app.core.Analytics

/** Shows a short message toast. */
object MessageHelper {
    fun show(resId: Int) = Analytics.showToast(resId)
}
