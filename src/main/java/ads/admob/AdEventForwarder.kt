package ads.admob

import ads.model.AdError2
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
        // The banner is placed once loaded, in the container given before or after the load.
        val wrapper = target as BannerAdWrapper
        wrapper.attached = true
        wrapper.container?.let { wrapper.attachContainer(it) }
        wrapper.adListener?.onLoaded()
    }

    override fun onAdOpened() {
        when (kind) {
            // Only kinds 1 and 2 reach a listener here; any other kind just calls the base class.
        }
    }

    override fun onAdImpression() {
        when (kind) {
            // Kind 0 uses a nullable callback: events are dropped until one is set, and the base
            // class is not called.
            0 -> (target as BannerAdWrapper).adListener?.onImpression()
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onClick()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onClose()
        }
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            0 -> (target as BannerAdWrapper).adListener?.onError(AdError2(e.message, e.code))
        }
    }
}
