package com.quadevik.player.app.browser

/** One quick link of the browser's nav grid. */
class NativeMenuItem(val iconRes: Int, val text: String, val url: String)
