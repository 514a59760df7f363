package ads.api

import ads.events.AdEventCallback
import ads.model.AdUnit
import android.app.Activity
import android.content.ContextWrapper
import app.browser.AdStatusListener
import com.google.firebase.messaging.u15c4_2

/** A full-screen ad of one network: load it, poll isReady, then show it once. */
interface LoadedAd {
    fun load(context: ContextWrapper, adUnit: AdUnit)
    fun isReady(): Boolean
    fun show(activity: Activity)
    fun setCallback(listener: AdEventCallback)
    fun setListener(listener: AdStatusListener)
    fun getInfo(): u15c4_2?
}
