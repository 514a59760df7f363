package app.home

import app.browser.BrowserController
import app.prefs.AppPrefs

/**
 * Merged task (kind, target, value) run on the main thread. Kind 18: the browser (BrowserController)
 * loaded or titled the page at value: the URL is remembered and shown in the address field.
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                AppPrefs.lastBrowserLoadUrl = value as String
                (target as BrowserController).binding.etContent.setText(value)
            }
        }
    }
}
