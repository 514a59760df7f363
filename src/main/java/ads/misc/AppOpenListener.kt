/*
 * Relays MAX events of an AppOpenAdController's ad to that controller's errorListener, attaching
 * the unit given at construction.
 */
package ads.misc

import ads.mediation.AppOpenAdController
import ads.model.AdError2
import ads.model.AdUnit
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/** MAX events of an AppOpenAdController's ad, told to its error listener with the unit it loads. */
class AppOpenListener(val owner: AppOpenAdController, val unit: AdUnit) : MaxAdListener {
    /**
     * errorListener is read anew at each event, so one set later still hears later events; while
     * it is null, events are dropped.
     */
    override fun onAdLoaded(ad: MaxAd) { owner.errorListener?.onLoaded(unit) }
    override fun onAdDisplayed(ad: MaxAd) { owner.errorListener?.onImpression() }
    override fun onAdHidden(ad: MaxAd) { owner.errorListener?.onClose() }
    override fun onAdClicked(ad: MaxAd) { owner.errorListener?.onClick() }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // A load failure prefixes "max " and keeps the code: message timeout with code 204 becomes
        // "max timeout".
        owner.errorListener?.onError(AdError2("max " + error.message, error.code), unit)
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A show failure appends " max" instead and carries no unit.
        owner.errorListener?.onShowError(AdError2(error.message + " max", error.code))
    }
}
