package androidx.compose.ui.platform

import java.lang.ref.WeakReference

/**
 * The presenter base of the screens (MVP). The screen base sets the model in ᵍ and its view,
 * held weakly, in а, then starts the presenter with ణ; when the screen goes it drops the view and
 * calls ᕒ. Subclasses cast ᵍ and ᣦ() to their own model and view types. The constructor argument
 * (1 at every subclass) carries nothing.
 */
abstract class u1d4d_2(kind: Int) {
    @JvmField var ᵍ: Any? = null
    @JvmField var а: WeakReference<*>? = null

    /** Starts the presenter once the screen's views exist. */
    open fun ణ() {}

    /** Tears the presenter down after the screen has dropped the view. */
    abstract fun ᕒ()

    /** The view, or null once the screen has gone. */
    fun ᣦ(): Any? = а?.get()
}
