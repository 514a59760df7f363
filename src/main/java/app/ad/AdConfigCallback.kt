/*
 * Handles an ad config result by kind; only kind 0 has an effect, releasing every cached ad holder
 * and emptying the cache before two placements load again.
 */
package app.ad

import ads.AdHolder
import app.remoteconfig.ConfigCallback
import com.quadevik.player.ad.AdConfig

class AdConfigCallback(val kind: Int) : ConfigCallback {
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val config = result as AdConfig?
                val it = AdCache.cachedAds.values.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    val holder = entry.ad as AdHolder
                    // Releasing each holder and clearing its ad and listener before clear() means
                    // a holder still referenced elsewhere no longer reaches its ad or callbacks.
                    holder.released = true
                    holder.ad = null
                    holder.listener = null
                }
                AdCache.cachedAds.clear()
                AdManager.loadPlayEndAd("landpage_play")
                AdManager.loadDownloadAd("landpage_download")
            }
            1 -> result as AdConfig?
            else -> result as AdConfig?
        }
    }
}
