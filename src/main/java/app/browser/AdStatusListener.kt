package app.browser

import ads.view.ViewListener

/** The revenue/status listener that the ad wrappers keep beside their event callback. */
open class AdStatusListener(val owner: Any? = null) : ViewListener
