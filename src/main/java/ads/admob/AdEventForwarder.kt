package ads.admob

import ads.holder.BannerAdHolder
import ads.model.AdError2
import ads.viewstate.ViewAdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * AdMob [AdListener] whose behaviour depends on [kind]: 0 forwards to
 * [BannerAdWrapper]'s view callback, 1 to [BannerAdHolder]'s listener and
 * anything else to [ViewAdHolder]'s listener.
 */
class AdEventForwarder(
    val target: Any,
    val kind: Int,
) : AdListener() {
    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
        when (kind) {
            // Only kinds 1 and 2 reach a listener here; any other kind just calls the base class.
            1 -> { super.onAdOpened(); (target as BannerAdHolder).listener.onAdOpened() }
            2 -> { super.onAdOpened(); (target as ViewAdHolder).listener.onAdOpened() }
            else -> super.onAdOpened()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            // Kind 0 uses a nullable callback: events are dropped until one is set, and the base
            // class is not called.
            0 -> (target as BannerAdWrapper).adListener?.onImpression()
            1 -> { super.onAdImpression(); (target as BannerAdHolder).listener.onAdImpression() }
            else -> { super.onAdImpression(); (target as ViewAdHolder).listener.onAdImpression() }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onClick()
            1 -> (target as BannerAdHolder).listener.onAdClicked()
            else -> (target as ViewAdHolder).listener.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onClose()
            1 -> { super.onAdClosed(); (target as BannerAdHolder).listener.onAdClosed() }
            else -> { super.onAdClosed(); (target as ViewAdHolder).listener.onAdClosed() }
        }
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onError(AdError2(e.message, e.code))
            1 -> {
                super.onAdFailedToLoad(e)
                val holder = target as BannerAdHolder
                // On a failed load the ad view is taken out of its container before the listener
                // hears of it, so no empty view stays on screen; nothing is removed if either is
                // null.
                holder.viewState.container?.let { c -> holder.viewState.adView?.let { c.removeView(it) } }
                holder.listener.onAdFailedToLoad(e.code, e.message)
            }
            else -> {
                super.onAdFailedToLoad(e)
                val holder = target as ViewAdHolder
                holder.state.container?.let { c -> holder.state.adView?.let { c.removeView(it) } }
                holder.listener.onAdFailedToLoad(e.code, e.message)
            }
        }
    }
}
