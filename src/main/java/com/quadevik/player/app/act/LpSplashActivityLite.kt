package com.quadevik.player.app.act

import ads.api.LoadedAd
import app.ad.AdManager
import app.databinding.ProgressBinding
import app.home.AdCallback
import app.player.AdRequest2
import com.quadevik.player.app.base.EmptyMvpActivity

/** The launcher: shows the open ad, then the main screen. */
class LpSplashActivityLite : EmptyMvpActivity() {
    /** Set once the main screen has been started, so it never opens twice. */
    var navigated = false

    private val binding by lazy(androidx.activity.u1fb3_2(this, 18))

    // Without an open ad in time the main screen opens as after the ad's close.
    private val timeout = Runnable { AdCallback(this, 2).onClose() }

    override fun initView() {
        setContentView((binding as ProgressBinding).root)
    }

    override fun initData() {
        handler.postDelayed(timeout, OPEN_AD_TIMEOUT_MS)
        AdManager.loadOpenAd("open", AdCallback(this, 2))
    }

    /** Called before the main screen opens: the timeout is no longer needed. */
    fun prepare() {
        handler.removeCallbacks(timeout)
    }

    /**
     * Shows the loaded open ad through AdManager's show path, which takes it out of the cache once
     * shown, and loads the next one for the first return to the program (the hot-open ad).
     */
    fun showAd(ad: LoadedAd) {
        if (navigated || isFinishing) return
        prepare()
        AdManager.showCachedAd(this, "Open", AdRequest2("open", "quickearn"), AdCallback(this, 2))
        AdManager.loadOpenAd("hot_open", null)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val OPEN_AD_TIMEOUT_MS = 5_000L
    }
}
