package app.ads

import ads.api.LoadedAd
import ads.model.AdError2
import ads.model.AdUnit

/** What an AdHolder tells its listeners: the waterfall's load result, then the show events. */
interface RewardedAdListener {
    fun onAdLoaded(ad: LoadedAd, adUnit: AdUnit)
    fun onAdFailedToLoad(error: AdError2, adUnit: AdUnit)
    fun onAdShowed()
    fun onAdFailedToShow(error: AdError2)
    fun onAdClicked()
    fun onAdDismissed()
    fun onClose()
}
