package app.core2

import app.player.LitePlayer
import app.player.media.CompletionListener

/**
 * Merged callback class: each caller passes its own target and kind. Written here: LitePlayer's
 * completion forwarder (target LitePlayer, built with the engine that completed); kind 8, the
 * downloaded tab's count on DownloadFragment.
 */
class DispatchWrapper(val target: Any, val kind: Any) : CompletionListener {

    // Kind 28, a native list listener (SwitchRunnable 25): AdManager and the native loader report
    // here; the landing page's pending hub (its target) renders the ad. Not wired in this branch.
    fun onAdLoaded(ad: nativead.BannerAd, unit: ads.model.AdUnit) {}
    fun onNativeLoaded(ad: Any, unit: ads.model.AdUnit) {}
    fun onAdFailedToLoad(error: ads.model.AdError2, unit: ads.model.AdUnit) {}

    override fun onCompletion() {
        val player = target as LitePlayer
        player.started = false
        player.completionListener?.onCompletion()
    }

    /** Kind 8: the downloaded tab's new count goes to the download screen. */
    fun setLayoutVisibility(count: Int) = (target as CountView).showDownloadedCount(count)

    fun onCountChanged(count: Int) = setLayoutVisibility(count)

    /** The download screen as kind 8 reaches it. */
    interface CountView {
        fun showDownloadedCount(count: Int)
    }
}
