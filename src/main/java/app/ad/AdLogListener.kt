/*
 * Tracks a view-style ad's lifecycle by writing debug log lines when DebugFlags.enabled is set and
 * logging load, show and click events to analytics under a placement name. Show and click prefer
 * placementInfo's placement and fall back to the plain placement string, so nothing is logged only
 * when both are empty. Loaded ads are passed on to nativeListener, and paid events are reported
 * only once placementInfo is set.
 */
package app.ad

import android.util.Log

import app.core.Analytics
import app.debug.DebugFlags
import app.player.AdRequest2

class AdLogListener(
    val mAu: ads.AdUnit
) : adcallbacks.AdViewCallback, adcallbacks.ViewListener {
    var placement = ""
    var nativeListener: com.google.firebase.messaging.u15c4_2? = null
    var placementInfo : AdRequest2? = null
    var placementName: String
        get() = placement
        set(value) { placement = value }

    override fun onAdLoaded(ad: app.banner.BannerAdProvider) {
        ad.sourceInfo()
        // The loaded ad is handed on before any logging; a null listener just skips the hand-off.
        nativeListener?.ᬅ(ad)
        val s = "广告加载成功 -> ${mAu.name} - level ${mAu.level} - id : ${mAu.id}"
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", s)
        }
        val placement = placement
        if (placement.isNotEmpty()) {
            Analytics.logPlacement(
                "ad_req_suc_and",
                placement,
            )
        }

        return
    }

    override fun onAdLoadFailed(error: ads.AdError2) {
        nativeListener?.run {

        }
        val s = "广告加载失败 -> ${mAu.name} - msg ${error.message} ${error.code} - id : ${mAu.id}"
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", s)
        }
        val placement = placement
        if (placement.isNotEmpty()) {
            // Builds a payload holding the placement as "value" and the error code as "code".
            val payload = ErrorPayloadFiller(placement, error, 0)
            Analytics.logEvent(
                "ad_fail_and",
                payload,
            )
        }
        return
    }

    override fun onShow() {
        var placement = placementInfo?.placement?:""
        if (placement.isEmpty()) {
            placement = this.placement
        }
        if (placement.isNotEmpty()) {
            // Logs under ad_show_placement_and, whereas AdAnalyticsListener.onShow goes through
            // ShowTracker with the unit name.
            Analytics.logPlacement(
                "ad_show_placement_and",
                placement,
            )
        }
        return
    }

    override fun onClose() {
        return
    }

    override fun onAdClicked() {
        val s = "广告加点击 -> ".plus(mAu.name)
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", s)
        }

        var placement = placementInfo?.placement?:""
        if (placement.isEmpty()) {
            placement = this.placement
        }
        if (placement.isNotEmpty()) {
            Analytics.logPlacement(
                "ad_click_and",
                placement,
            )
        }

        return
    }

    override fun onAdFailedToShow(error: ads.AdError2) {
        nativeListener?.run {
        }
        return
    }

    override fun onPaid(value: adcallbacks.AdValue) {
        // Without placementInfo no revenue is reported at all, and there is no install-info send
        // as in AdAnalyticsListener.
        val abc = placementInfo ?: return
        com.facebook.appevents.u1552_2
            .ມ(value, abc)
        return
    }

}
