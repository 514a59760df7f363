/*
 * Forwards AdMob full-screen events to the AdEventCallback of the wrapper that owns the ad,
 * picking that wrapper by kind. AppOpenAdWrapper passes 0 and RewardedInterstitialWrapper passes
 * 3. Any kind outside 0..3 matches no branch, so its events are dropped. Each handler reads the
 * owner's callback when the event fires, so a callback replaced after show still receives later
 * events.
 */
package ads.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.model.AdError2

// kind picks the owner type: 0..3 are the AdMob wrappers, the rest are listener holders.
class FullScreenCallback(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : FullScreenContentCallback() {

    /**
     * If kind and the owner's type disagree, the cast throws ClassCastException. A null callback
     * silently drops the event.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> (owner as AppOpenAdWrapper).callback?.onClick()
            1 -> (owner as InterstitialAdWrapper).callback?.onClick()
            2 -> (owner as RewardedAdWrapper).callback?.onClick()
            3 -> (owner as RewardedInterstitialWrapper).callback?.onClick()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> (owner as AppOpenAdWrapper).callback?.onClose()
            1 -> (owner as InterstitialAdWrapper).callback?.onClose()
            2 -> (owner as RewardedAdWrapper).callback?.onClose()
            3 -> (owner as RewardedInterstitialWrapper).callback?.onClose()
        }
    }

    /**
     * The SDK message and code are copied as they are into AdError2. Unlike the load callbacks, no
     * admob prefix is added.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> (owner as AppOpenAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            1 -> (owner as InterstitialAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            2 -> (owner as RewardedAdWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
            3 -> (owner as RewardedInterstitialWrapper).callback?.onShowError(AdError2(adError.message, adError.code))
        }
    }

    /**
     * One impression fires onImpression and then onTracked on the same callback, so a listener
     * receives two calls per impression.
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
        }
    }

    /**
     * The when is empty, so the moment the ad appears is reported to no owner, whatever the kind.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
        }
    }
}
