package androidx.compose.ui.platform

import app.player.BaseFileItem

/**
 * A play-URL resolver for one item: ᐋ starts it and hands the URL to the callback ℑ; ມ cancels
 * what is still running. ResultForwarder forwards a local path, app/player/ChannelFileView fetches
 * a cloud file's link.
 */
abstract class u14cf(@JvmField val b: Byte, @JvmField val i: Int) {
    @JvmField var ℑ: Any? = null

    /** The callback ℑ, as ActionHandler kind 3 (a fetched link) calls it. */
    val onPathSelected get() = ℑ as ((Any?) -> Any?)?

    abstract fun ᐋ(file: BaseFileItem)

    open fun ມ() {}
}
