package app.landpage

import adloader.AdLoader2
import app.ad.AdAnalyticsListener
import app.ad.AdCache
import app.ad.AdCacheEntry
import app.ad.AdManager
import app.core.Analytics
import app.player.AdRequest2
import java.util.WeakHashMap

// The native-list holder's names for members the ad layer has under other names.

/** A ready native ad cached for [key]. */
fun AdCache.getCached(key: String): AdCacheEntry? = pollNativeAd(key)

/** A shown native ad leaves the cache. */
fun AdCache.onAdShown(key: String, ad: AdLoader2) = removeNativeAd(key, ad)

fun AdManager.onNativeShowFailed(placement: String, scene: String) =
    Analytics.logEvent("ad_show_fail_and", mapOf("aname" to placement, "scene" to scene))

var AdAnalyticsListener.adInfo: AdRequest2?
    get() = placementInfo
    set(value) { placementInfo = value }

var AdRequest2.userId: String
    get() = ownerId
    set(value) { ownerId = value }

private val extras = WeakHashMap<AdRequest2, Array<String>>()
private fun AdRequest2.extras() = extras.getOrPut(this) { arrayOf("", "") }
var AdRequest2.extraKey: String
    get() = extras()[0]
    set(value) { extras()[0] = value }
var AdRequest2.extraValue: String
    get() = extras()[1]
    set(value) { extras()[1] = value }
