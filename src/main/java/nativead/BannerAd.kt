package nativead

import ads.events.AdEventCallback
import ads.model.AdUnit
import ads.view.ViewListener
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.messaging.u15c4_2

/** A native ad of one network: request it, then render it into a slot once it is ready. */
interface BannerAd {
    fun adRequest(context: Context, adUnit: AdUnit)
    fun isReady(): Boolean
    fun setRenderListener(listener: ViewListener)
    fun getInfo(): u15c4_2?
    fun setAdListener(listener: AdEventCallback)
    fun renderInto(context: Context, container: ViewGroup)
}
