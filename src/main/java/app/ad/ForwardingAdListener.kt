/*
 * Forwards load results and close events to an optional AdCallback and ignores the other events.
 */
package app.ad

import adevents.AdEventListener
import admodel.AdError2
import admodel.AdUnit
import ads.LoadedAd
import app.home.AdCallback

class ForwardingAdListener(
    val listener: AdCallback?
) : AdEventListener() {

    override fun onAdLoaded(loaded: LoadedAd, unit: AdUnit) {
        listener?.onAdLoaded(loaded, unit)
    }

    override fun onLoadFailed(error: AdError2, unit: AdUnit) {
        listener?.onLoadFailed(error, unit)
    }

    override fun onPlayFailed(error: AdError2) {
        if (listener != null) {

        }
    }

    override fun onAdStart() {
    }

    override fun onAdShown() {
    }

    /**
     * closeAction runs after the listener and is then cleared, so each assignment fires at most
     * once even if onClose repeats.
     */
    override fun onClose() {
        listener?.onClose()
        closeAction?.invoke()
        closeAction = null
    }

    override fun onAdFinish() {
    }

    var closeAction: (() -> Unit)? = null
}
