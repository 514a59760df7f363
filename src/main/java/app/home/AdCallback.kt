/*
 * Routes ad lifecycle events according to a mode fixed at construction. In mode 0, closing the ad
 * opens the download screen from the owning activity. In mode 1, events are passed on to another
 * AdCallback stored in owner. In any other mode, the owner is a splash activity: it shows loaded
 * ads and moves to the main screen on close or error. The splash activity's navigated flag is the
 * shared state that lets that move happen only once.
 */
package app.home

import adevents.AdEventListener
import ads.api.LoadedAd
import ads.model.AdError2
import ads.model.AdUnit
import android.app.Activity
import com.quadevik.player.app.LpMainActivityLite
import com.quadevik.player.app.act.LpSplashActivityLite
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.core.startActivity

class AdCallback : AdEventListener {
    val mode: Int

    // The launching activity, or in mode 1 the callback that events are forwarded to.
    var owner: Any? = null

    /**
     * Mode 1 starts with no owner, and until one is assigned the safe call drops each forwarded
     * event.
     */
    constructor() : super() {
        mode = 1
    }

    constructor(activity: Activity, mode: Int) : super() {
        this.mode = mode
        owner = activity
    }

    private fun noop() {}

    override fun onReady() {
        val type = mode
    }

    override fun onClose() {
        when (mode) {
            0 -> {
                startActivity(owner as Activity, LpDownloadActivityLite::class.java)
            }

            1 -> {
                (owner as AdCallback?)?.onClose()
            }

            else -> {
                // Any mode other than 0 and 1 reaches this branch, so the owner must be the splash
                // activity or the cast throws.
                val direct = owner as LpSplashActivityLite
                direct.prepare()
                // Both close and error lead here, and the flag lets only the first of them start
                // the main screen and finish the splash.
                if (!direct.navigated) {
                    direct.navigated = true
                    startActivity(direct, LpMainActivityLite::class.java)
                    direct.finish()
                }
            }
        }
    }

    override fun onError(error: AdError2) {
        when (mode) {
            2 -> {
                val direct = owner as LpSplashActivityLite
                direct.prepare()
                if (!direct.navigated) {
                    direct.navigated = true
                    startActivity(direct, LpMainActivityLite::class.java)
                    direct.finish()
                }
            }

            1 -> {
                (owner as AdCallback?)?.onError(error)
            }

            else -> super.onError(error)
        }
    }

    override fun onAdLoaded(ad: LoadedAd, adUnit: AdUnit) {
        when (mode) {
            2 -> {
                super.onAdLoaded(ad, adUnit)
                val direct = owner as LpSplashActivityLite
                direct.showAd(ad)
            }

            1 -> {
                super.onAdLoaded(ad, adUnit)
                (owner as AdCallback?)?.onAdLoaded(ad, adUnit)
            }

            else -> super.onAdLoaded(ad, adUnit)
        }
    }
}
