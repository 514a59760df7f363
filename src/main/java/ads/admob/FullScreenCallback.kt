package ads.admob

import bridge.AdListenerHolder
import bridge.AdListenerHolderB
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import model.AdError2
import relay.AdListenerHolderC
import relay.AdListenerHolderD

// kind picks the owner type: 0..3 are the AdMob wrappers, the rest are listener holders.
class FullScreenCallback(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : FullScreenContentCallback() {

    /**
     * owner is cast according to kind, so kind must match the owner's class. A mismatch throws
     * ClassCastException on the first event. Any kind above 6, or a negative one, is treated as
     * AdListenerHolderD.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> (owner as AppOpenAdWrapper).callback?.onClick()
            1 -> (owner as InterstitialAdWrapper).callback?.onClick()
            2 -> (owner as RewardedAdWrapper).callback?.onClick()
            3 -> (owner as RewardedInterstitialWrapper).callback?.onClick()
            4 -> (owner as AdListenerHolder).listener.onAdClicked()
            5 -> (owner as AdListenerHolderB).listener.onAdClicked()
            6 -> (owner as AdListenerHolderC).listener.onAdClicked()
            else -> (owner as AdListenerHolderD).listener.onAdClicked()
        }
    }

    /**
     * Wrapper kinds forward to callback only when it is set. Holder kinds call the base
     * implementation first and then always notify their listener.
     */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> (owner as AppOpenAdWrapper).callback?.onClose()
            1 -> (owner as InterstitialAdWrapper).callback?.onClose()
            2 -> (owner as RewardedAdWrapper).callback?.onClose()
            3 -> (owner as RewardedInterstitialWrapper).callback?.onClose()
            4 -> {
                super.onAdDismissedFullScreenContent()
                (owner as AdListenerHolder).listener.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                (owner as AdListenerHolderB).listener.onAdClosed()
            }
            6 -> {
                super.onAdDismissedFullScreenContent()
                (owner as AdListenerHolderC).listener.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                (owner as AdListenerHolderD).listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            // For wrappers, the SDK error becomes an AdError2 with the same message and code.
            // Holders instead receive the code plus the error's full toString.
            0 -> (owner as AppOpenAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            1 -> (owner as InterstitialAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            2 -> (owner as RewardedAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            3 -> (owner as RewardedInterstitialWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            4 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as AdListenerHolder).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as AdListenerHolderB).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            6 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as AdListenerHolderC).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as AdListenerHolderD).listener.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    /**
     * Wrappers report each impression as two events, onImpression and then onTracked, in that
     * order.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val o = owner as AppOpenAdWrapper
                o.callback?.onImpression()
                o.callback?.onTracked()
            }
            1 -> {
                val o = owner as InterstitialAdWrapper
                o.callback?.onImpression()
                o.callback?.onTracked()
            }
            2 -> {
                val o = owner as RewardedAdWrapper
                o.callback?.onImpression()
                o.callback?.onTracked()
            }
            3 -> {
                val o = owner as RewardedInterstitialWrapper
                o.callback?.onImpression()
                o.callback?.onTracked()
            }
            4 -> {
                super.onAdImpression()
                (owner as AdListenerHolder).listener.onAdImpression()
            }
            5 -> {
                super.onAdImpression()
                (owner as AdListenerHolderB).listener.onAdImpression()
            }
            6 -> {
                super.onAdImpression()
                (owner as AdListenerHolderC).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (owner as AdListenerHolderD).listener.onAdImpression()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            // Wrappers get no event when the ad opens. Only holder listeners receive onAdOpened.
            0, 1, 2, 3 -> {}
            4 -> {
                super.onAdShowedFullScreenContent()
                (owner as AdListenerHolder).listener.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                (owner as AdListenerHolderB).listener.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent()
                (owner as AdListenerHolderC).listener.onAdOpened()
            }
            else -> {
                super.onAdShowedFullScreenContent()
                (owner as AdListenerHolderD).listener.onAdOpened()
            }
        }
    }
}
