package app.config

/**
 * The browser downloader's switch. It is off until something turns it on; turning it on runs
 * [enableListener] (the browser fragment's "show the downloader" step).
 */
object AppFlags {
    var enableListener: (() -> Any?)? = null
    var isEnable = false
        set(value) {
            field = value
            if (value) enableListener?.invoke()
        }
}
