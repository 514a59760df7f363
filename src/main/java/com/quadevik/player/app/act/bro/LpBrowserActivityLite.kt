/*
 * Puts one BrowserFragment into the container. Back is offered to the fragment first, and the
 * activity closes only when the fragment has no page to return to.
 */
package com.quadevik.player.app.act.bro

import app.browser.BrowserFragment
import app.databinding.FrameContainerBinding
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.base.EmptyMvpActivity

/** Hosts the in-app browser (BrowserFragment) in activity_common_frg. */
class LpBrowserActivityLite : EmptyMvpActivity() {

    private val binding by lazy { androidx.activity.u1fb3_2(this, 19).invoke() as FrameContainerBinding }

    /**
     * The same instance is committed in initView and asked about back navigation, so both must
     * stay this one object.
     */
    private val fragment by lazy { BrowserFragment() }

    override fun onBackPressed() {
        // The browser goes back in its own page history first
        if (fragment.canGoBack2()) {
            // The fragment handled back, so the activity stays open.
            return
        }
        super.onBackPressed()
    }

    override fun initView() {
        setContentView(binding.root)
        supportFragmentManager.beginTransaction().replace(R.id.layout_container, fragment).commit()
    }

    override fun initData() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
