/*
 * Turns a rewarded ad's lifecycle into callbacks for the main screen. A pending show request is
 * marked by waitingToShow; the first load result after that reports true and shows the held ad, or
 * reports false on failure. Both outcomes remove the queued timeout from the main looper handler,
 * and closing the ad runs closeCallback.
 */
package app.home

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.AdError2
import app.ads.AdHolder
import app.ads.AdUnit
import app.ads.LoadedAd
import app.ads.RewardedAdListener
import app.core.Analytics
import io.bidmachine.media3.ui.u1ffa_2

class RewardedAdHandler(
    val activity: Activity,
) : RewardedAdListener {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Queued on handler elsewhere; every load result removes it so that it cannot run after a
     * result has arrived.
     */
    val timeoutRunnable = u1ffa_2(this, 27)

    // Set while the loaded ad should be shown right away
    var waitingToShow = false
    /**
     * Receives true when a waiting load succeeds and false when it fails.
     */
    var resultCallback: ((Any?) -> Any?)? = null
    var closeCallback: RewardAdAction? = null
    var rewardedAd: AdHolder? = null

    // The main screen's names: confirmAction runs when the ad closes, closeAction gets the result.
    var confirmAction by ::closeCallback
    var closeAction by ::resultCallback

    override fun onAdLoaded(ad: LoadedAd, adUnit: AdUnit) {
        // The timeout is cancelled and the success is tracked even when nothing is waiting to
        // show.
        handler.removeCallbacks(timeoutRunnable)
        Analytics.track("ad_req_suc_and", "initiative_RV")

        if (waitingToShow) {
            waitingToShow = false
            // The flag is cleared before the callback runs, so a later load result cannot report a
            // second time; the caller hears true before the ad is shown.
            resultCallback?.invoke(true)
            rewardedAd?.show(activity)
            // The reference is cleared after showing, so the same ad is never shown twice by this
            // handler.
            rewardedAd = null
            Analytics.track("ad_show_placement_and", "initiative_RV")
        }
    }

    override fun onAdFailedToLoad(error: AdError2, adUnit: AdUnit) {
        handler.removeCallbacks(timeoutRunnable)
        Analytics.track("ad_fail_and", "initiative_RV")
        // On failure the held ad is dropped whether or not a show was waiting.
        rewardedAd = null

        if (waitingToShow) {
            waitingToShow = false
            resultCallback?.invoke(false)
        }
    }

    override fun onAdShowed() {}

    override fun onAdFailedToShow(error: AdError2) {}

    override fun onAdClicked() {
        Analytics.track("ad_click_and", "initiative_RV")
    }

    override fun onAdDismissed() {}

    override fun onClose() {
        // Does nothing when no close callback has been set.
        closeCallback?.invoke()
    }
}
