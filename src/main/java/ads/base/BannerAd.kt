/*
 * Lets the MAX native ad implement nativead.BannerAd under its own names: adRequest forwards to
 * load, renderInto to render, setRenderListener to setListener, and getInfo reads binding. An
 * implementer therefore writes only these four abstract members. The file also gives
 * nativead.AdLoadParams its name in this package.
 */
package ads.base

import ads.events.AdEventCallback
import ads.model.AdUnit
import ads.view.ViewListener
import android.content.Context
import android.view.ViewGroup
import com.google.firebase.messaging.u15c4_2

/** The MAX native ad's own names for nativead.BannerAd's members: load requests, render shows. */
interface BannerAd : nativead.BannerAd {
    fun setListener(listener: ViewListener)
    fun render(activity: Context, parent: ViewGroup)
    fun load(context: Context, unit: AdUnit)
    val binding: u15c4_2?

    override fun adRequest(context: Context, adUnit: AdUnit) = load(context, adUnit)
    override fun setRenderListener(listener: ViewListener) = setListener(listener)
    override fun getInfo(): u15c4_2? = binding
    override fun renderInto(context: Context, container: ViewGroup) = render(context, container)
}

typealias AdLoadParams = nativead.AdLoadParams
