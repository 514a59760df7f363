/*
 * Shows a cached native ad inside a list row's FrameLayout, or asks for more ads when it cannot.
 * renderSocialAd clears the container, then shows an ad only when VIP is off, the network is up
 * and AdCache holds a "nativeList" entry. In that case it builds an AdRequest2 carrying the row's
 * scene and fields, attaches it to the loader's analytics listener, shows the loader and reports
 * the result to AdCache or AdManager. In every other case it calls AdManager.loadNativeList for
 * the scene and returns false, so callers learn from the Boolean whether an ad is now on screen.
 */
package app.landpage

import android.util.Log
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdAnalyticsListener
import app.ad.AdCache
import app.ad.AdManager
import app.analytics.MultiListener
import app.channel.DispatchHub
import com.quadevik.player.app.TheApplicationLite
import app.ads.SwitchRunnable
import app.core.Analytics
import app.lite.viewbind.AppUtils
import app.debug.DebugFlags
import app.hosts.HostConfig
import loader.AdLoader2
import app.remoteconfig.AppFlags
import app.crash.report.ReportAdapter
import app.player.AdRequest2

/**
 * adScene goes into each analytics event, the load request and the failure report made for this
 * row.
 */
class NativeAdHolder(
    val binding: MultiListener,
    val adScene: String,
) : RecyclerView.ViewHolder(binding.target as FrameLayout) {
    var pendingAd: AdLoader2? = null
    val userId = ""
    val extraKey = ""
    val extraValue = ""
    val refreshAction = SwitchRunnable(this, 25)
    val runnable get() = refreshAction

    fun renderSocialAd(): Boolean {
        val parent = binding.target as FrameLayout
        // A recycled row may still hold the previous ad's view; clearing first leaves only the new
        // one.
        if (parent.childCount > 0) {
            parent.removeAllViews()
        }

        val adScene = adScene
        var shown = false

        if (!AppFlags.vipEnabled) {
            val app = TheApplicationLite.instance!!
            // Showing needs both a network and a cached "nativeList" entry; any other case falls
            // through to a load request and a false result.
            if (AppUtils.isNetworkAvailable(app) && AdCache.getCached("nativeList") != null) {
                val layout = binding.target as FrameLayout
                val render = ReportAdapter(0)
                render.first = layout
                render.second = ""
                // The placement read further down comes from render.second, so it must end up as
                // "nativeList" to match the cache check above.
                render.second = "nativeList"
                val currentHost = HostConfig.remoteHostSetting
                val request = AdRequest2("", currentHost).apply {
                    this.scene = adScene
                    userId = this@NativeAdHolder.userId
                    extraKey = this@NativeAdHolder.extraKey
                    extraValue = this@NativeAdHolder.extraValue
                }
                val context = itemView.context
                if (AppFlags.vipEnabled) {
                    if (DebugFlags.logEnabled) {
                        Log.i("iplayer_lite", "\u5f53\u524d\u7528\u6237\u662fvip \u4e0d\u7528\u5c55\u793a\u5e7f\u544a")
                    }
                } else {
                    val scene = request.scene
                    // Scene-tagged events are logged only for a non-empty scene; an empty scene
                    // skips them but still allows the ad to show.
                    if (scene.isNotEmpty()) {
                        Analytics.logWithScene("ad_need_show_and", scene)
                    }
                    val placement = render.second as String
                    val cached = AdCache.getCached(placement)
                    if (cached == null) {
                        if (DebugFlags.logEnabled) {
                            Log.i(
                                "iplayer_lite",
                                "\u5c55\u793anative \u5e7f\u544a\u5931\u8d25 \u6ca1\u6709\u7f13\u5b58\u597d\u7684\u5e7f\u544a"
                            )
                        }
                    } else {
                        val loader = cached.ad as AdLoader2
                        val listener = loader.listener
                        // Only an AdAnalyticsListener gets the request attached; other listener
                        // types are left unchanged.
                        if (listener is AdAnalyticsListener) {
                            listener.adInfo = request
                        }
                        loader.show(context, layout)
                        // Reports the shown loader to AdCache under the same placement it was
                        // taken from.
                        AdCache.onAdShown(placement, loader)
                        shown = true
                    }
                    // A missing cache entry ends in onNativeShowFailed with placement and scene; a
                    // shown ad logs ad_show_placement_and instead.
                    if (!shown) {
                        AdManager.onNativeShowFailed(render.second as String, scene)
                    } else if (scene.isNotEmpty()) {
                        Analytics.logWithScene("ad_show_placement_and", scene)
                    }
                }
                return shown
            }
        }
        // Reached for VIP users, with no network or with nothing cached: requests native ads for
        // this scene and reports nothing shown.
        AdManager.loadNativeList(adScene, null)
        return false
    }
}
