/*
 * Maps LoadedAd's callback, listener and info members onto the MAX app-open controller's own
 * names. An implementer then supplies only setErrorListener, setCallback taking AdStatusListener,
 * and pages; the two setCallback overloads are told apart by parameter type.
 */
package ads.appopen

import ads.api.LoadedAd
import ads.events.AdEventCallback
import app.browser.AdStatusListener
import com.google.firebase.messaging.u15c4_2

/** The MAX app-open controller's names for LoadedAd's members. */
interface AppOpenAdLoader : LoadedAd {
    fun setErrorListener(listener: AdEventCallback)
    fun setCallback(listener: AdStatusListener)
    val pages: u15c4_2?

    override fun setCallback(listener: AdEventCallback) = setErrorListener(listener)
    override fun setListener(listener: AdStatusListener) = setCallback(listener)
    override fun getInfo(): u15c4_2? = pages
}
