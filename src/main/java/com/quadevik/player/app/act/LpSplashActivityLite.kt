package com.quadevik.player.app.act

import ads.api.LoadedAd
import com.quadevik.player.app.base.EmptyMvpActivity

/** The launcher: shows the open ad, then the main screen. */
class LpSplashActivityLite : EmptyMvpActivity() {
    /** Set once the main screen has been started, so it never opens twice. */
    var navigated = false

    override fun initView() {}

    override fun initData() {}

    fun prepare() {}

    fun showAd(ad: LoadedAd) {}

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
