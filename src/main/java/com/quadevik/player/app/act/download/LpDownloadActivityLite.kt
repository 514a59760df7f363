package com.quadevik.player.app.act.download

import com.quadevik.player.app.base.EmptyMvpActivity
import com.lite.tera.iplayerbox.R

import app.databinding.FrameContainerBinding

import app.download.DownloadFragment as TeraboxHomeFragment

class LpDownloadActivityLite : EmptyMvpActivity() {

    /**
     * Lazy so inflation waits until layoutInflater is usable, after the activity is attached.
     */
    private val binding by lazy { androidx.activity.u1fb3_2(this, 29).invoke() as FrameContainerBinding }

    /**
     * One instance is kept so onBackPressed asks the same fragment that was put in the container.
     */
    private val fragment by lazy {
        TeraboxHomeFragment()
    }

    override fun onBackPressed() {
        // The fragment consumes the back press while it can navigate back itself
        if (fragment.canGoBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun initView() {
        initSdk()

        setContentView(binding.root)

        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is already in layout_container before adding this one.
        transaction.replace(R.id.layout_container, fragment)
        transaction.commit()
    }

    override fun initData() {
    }

    companion object {
        /** DependencyProvider's fall-back index, which yields a new downloads fragment. */
        const val DEFAULT_INDEX = 0
    }

}
