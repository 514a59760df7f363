/*
 * Loads a banner ad by trying a queue of ad units in order, building a provider for each through
 * the platform adapter found for that unit and moving on when none can be built. loadBanner
 * chooses how to create the provider from the unit's ad type, gives it a timeout task and a
 * callback, stores it as currentBanner and starts it loading. loadNextBanner takes the head of
 * pendingRequests. Once the queue is empty it clears loading, cancels timeoutRunnable on
 * mainHandler and passes the last error to failListener. The queue is used up as it goes, so it
 * must be filled before the first load.
 */
package app.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.u2111_2
import io.bidmachine.media3.ui.u1ffa_2
import app.ad.AdLogListener
import ad.host.AdPlatforms
import ad.host.AdNetworkAdapter
import app.adconfig.AdError2
import app.adconfig.AdUnit
import app.adload.AdLoadParams
import app.debug.DebugFlags
import app.task.MainThreadTask
import app.views.BannerCallback

/**
 * Hybrid banner ad loader.
 * Iterates through an ordered list of [AdUnit] entries and picks the first one that
 * the corresponding Ad-SDK can service. On failure, tries the next item.
 */
class HybridBannerLoader {
    @JvmField var currentBanner: BannerAdProvider? = null
    /**
     * Entries are taken from index 0 and removed, so a null list and an empty list both end the
     * chain.
     */
    @JvmField var pendingRequests: ArrayList<AdUnit>? = null
    /**
     * Called only after every queued unit has been tried, with the error from the last attempt.
     */
    @JvmField var failListener: AdLogListener? = null
    @JvmField var successListener: AdLogListener? = null
    @JvmField var destroyed = false
    @JvmField var loading = false
    @JvmField var loaded = false
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    @JvmField val timeoutRunnable = u1ffa_2(this, 25)

    // The names AdManager uses for the handler, the units left to try and the first load.
    val handler: Handler get() = mainHandler
    var unitList: ArrayList<AdUnit>?
        get() = pendingRequests
        set(value) { pendingRequests = value }
    fun loadUnit(context: Context, unit: AdUnit, params: AdLoadParams) = loadBanner(context, unit, params)

    /**
     * Attempts to load the next banner unit from the pending requests.
     */
    fun loadNextBanner(
        context: Context,
        params: AdLoadParams,
        error: AdError2
    ) {
        val units = pendingRequests
        // removeAt(0) shifts the rest forward, so a queue [A, B, C] yields A and leaves [B, C].
        val item = if (!units.isNullOrEmpty()) {
            units.removeAt(0)
        } else null
        if (item == null) {
            // All candidates exhausted
            loading = false
            // Cancels the pending timeout so it cannot fire after failure has already been
            // reported.
            mainHandler.removeCallbacks(timeoutRunnable)
            failListener?.onAdLoadFailed(error)
            if (DebugFlags.enabled) {
                Log.i("iplayer_lite", "hybridbanner loadFailed ->")
            }
        } else {
            loadBanner(context, item, params)
        }
    }

    fun loadBanner(
        context: Context,
        bannerUnit: AdUnit,
        params: AdLoadParams
    ) {
        val id = bannerUnit.id
        val message = "hybridbanner load -> " + bannerUnit.network + " - level " + bannerUnit.level + " - id : " + id
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", message)
        }
        val registry = AdPlatforms.cache
        val adapter: AdNetworkAdapter? = AdPlatforms.findPlatform(bannerUnit.platform)
        val adType = bannerUnit.adType
        // Both type checks ignore case, so "banner_mrec" sets isMrec and createAdView receives
        // true.
        val isMrec = "Banner_MREC".equals(adType, ignoreCase = true)
        val isBanner = "Banner".equals(adType, ignoreCase = true)

        var resolvedBanner: BannerAdProvider? = null
        // Any other ad type, including a blank one, goes through createRenderedAd and is wrapped
        // in RenderedBanner.
        if (!isBanner && !isMrec) {
            if (adapter != null) {
                val ad = adapter.createRenderedAd(context, bannerUnit, params)
                if (ad != null) {
                    resolvedBanner = RenderedBanner(ad, bannerUnit)
                }
            }
        } else if (adapter != null) {
            resolvedBanner = adapter.createAdView(context, bannerUnit, isMrec)
        }

        // A missing adapter or a null ad both lead here with error code 20. The call into
        // loadNextBanner is synchronous, so each unsupported unit in a row adds a stack level
        // until a provider is built or the queue runs out.
        if (resolvedBanner == null) {
            loadNextBanner(context, params, AdError2(
                bannerUnit.network.toString() + " " + id + " " + adType + " not support",
                20
            ))
            return
        }
        // The timeout task and callback are attached before load(context), so they are already in
        // place when loading starts.
        resolvedBanner.setTimeoutTask(MainThreadTask(this, 10))
        currentBanner = resolvedBanner
        resolvedBanner.setCallback(BannerCallback(2, this, bannerUnit, context, params))
        resolvedBanner.load(context)
    }
}
