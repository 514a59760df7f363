package io.bidmachine.media3.ui

import ads.model.AdError2
import app.banner.HybridBannerLoader
import app.home.RewardedAdHandler

/**
 * Merged timeout runnable: each caller passes itself and its kind. Kind 25: a HybridBannerLoader's
 * waterfall took too long and fails. Kind 27: a rewarded ad did not load in time for the waiting
 * caller, who is told no. Kind 28: home's model (AdLoader2) reads the imported videos off the main
 * thread, may be started again, and hands them to its controller.
 */
class u1ffa_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            25 -> {
                val loader = target as HybridBannerLoader
                loader.loading = false
                loader.failListener?.onAdLoadFailed(AdError2("load timeout", -1))
            }
            27 -> {
                val handler = target as RewardedAdHandler
                if (handler.waitingToShow) {
                    handler.waitingToShow = false
                    handler.resultCallback?.invoke(false)
                }
            }
            28 -> {
                val loader = target as app.home.AdLoader2
                val videos = com.quadevik.player.app.db.DatabaseHolder.getDatabase()?.importDataDao()?.queryAll() ?: emptyList()
                loader.loaded = false
                loader.controller?.invoke(videos)
            }
        }
    }
}
