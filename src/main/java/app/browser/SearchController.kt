/*
 * Runs the search layer, which switches between a collapsed header and an expanded input and keeps
 * the clear and query icons in step with the text. On the first expansion it adds a banner pager
 * whose pages rotate on a 3-second DialogHolder timer. BrowserFragment attaches the listeners,
 * sets callback, and pauses or tears down the timer through the public timer field. Nav-grid
 * clicks are rate-limited by checkLastNavClick.
 */
package app.browser

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import app.ui.control.BrowserNavViews
import app.channel.DispatchHub
import app.core.Analytics
import app.core.DialogHolder
import app.core.dpToPx
import app.databinding.BannerBinding
import app.dialog.BroGuideAdapter
import com.quadevik.player.app.TheApplicationLite
import com.lite.tera.iplayerbox.R

class SearchController(
    val binding: BrowserNavViews,
    val actProvider: BrowserViewFactory
) {

    var pendingReset = false

    var callback: DispatchHub? = null

    /**
     * Here inputVisible and tabsLoaded only ever change from false to true, so the input expansion
     * and the banner setup each run once per controller.
     */
    var inputVisible = false
    var tabsLoaded = false
    var timer: DialogHolder? = null

    /**
     * Eight fixed entries, each with an icon resource, a label and a start URL, shown in this
     * order in the fragment's four-column grid.
     */
    val navItems = arrayOf(
        AtomicFileWriter(R.mipmap.ic_nav_google, "Google", "https://www.google.com"),
        AtomicFileWriter(R.mipmap.ic_nav_ins, "Ins", "https://www.instagram.com/"),
        AtomicFileWriter(R.mipmap.ic_nav_facebook, "Facebook", "https://m.facebook.com/"),
        AtomicFileWriter(R.mipmap.ic_nav_twitter, "Twitter", "https://twitter.com/"),
        AtomicFileWriter(R.mipmap.ic_nav_vimeo, "Vimeo", "https://vimeo.com/watch"),
        AtomicFileWriter(
            R.mipmap.ic_nav_dailymotion,
            "Dailymotion",
            "https://www.dailymotion.com/"
        ),
        AtomicFileWriter(R.mipmap.ic_nav_pinterset, "Pinterest", "https://www.pinterest.com/"),
        AtomicFileWriter(R.mipmap.ic_nav_youtube, "Youtube", "https://m.youtube.com"),
    )

    val navAdapter = lazy { NavGridAdapter() }

    /**
     * The factory result is invoked and then cast, so it must produce a BannerBinding.
     */
    val bannerHolder = lazy { nControllers(this, 1)() as BannerBinding }

    val resultAdapter = lazy { BroGuideAdapter() }

    fun updateClearIcon() {
        binding.apply {
            // The length is taken after trimming, so whitespace-only text such as "   " counts as
            // empty and shows the query icon instead of the clear icon.
            val length = inputEdit.text.toString().trim().length
            ivInputClear.isVisible = length > 0
            ivInputQuery.isVisible = length == 0
        }
    }

    /**
     * Only true does anything: false leaves the state unchanged, and a repeated true returns
     * early.
     */
    fun showInput(switch: Boolean) {
        if (switch) {
            if (inputVisible) {
                return
            }
            inputVisible = true
            binding.apply {
                layoutInput.isVisible = true
                ivDuckduck.isVisible = false
                flSearch.isVisible = false
                if (!tabsLoaded) {
                    tabsLoaded = true
                    // The values -1 and -2 are the MATCH_PARENT width and the WRAP_CONTENT height.
                    root.addView(
                        (bannerHolder.value as BannerBinding).root,
                        -1,
                        -2
                    )
                    val banner = bannerHolder.value as BannerBinding
                    val lite = TheApplicationLite.instance
                    // Without an application instance the pager still gets its adapter, just with
                    // an empty list.
                    val list = if (lite != null) {
                        com.bumptech.glide.u1fb3_2.ᗄ(lite)
                    } else {
                        emptyList()
                    }
                    val adapter = resultAdapter.value
                    adapter.setItems(list, true)
                    banner.viewpager.apply {
                        // Keep the banner at a 1005:756 aspect ratio across the padded screen width
                        layoutParams = layoutParams.apply {
                            // For example, if screenWidth is 1080 and dpToPx(40) returns 120, the
                            // height is 960 * 756 / 1005 = 722 after integer division.
                            height = (Analytics.screenWidth - dpToPx(40)) * 756 / 1005
                        }
                        this.adapter = adapter
                        registerOnPageChangeCallback(ImportController(0, banner, this@SearchController))
                    }
                    // A timer is created only when none exists, and it starts at once; the
                    // fragment's onPause and onResume toggle its paused flag.
                    if (timer == null) {
                        timer = DialogHolder().also {
                            it.intervalMs = 3000L
                            it.startTime = System.currentTimeMillis()
                            it.task = nControllers(this@SearchController, 0)
                            it.start()
                        }
                    }
                }
            }
        }
    }

    private var lastNavClick = 0L

    fun setEnabled(enabled: Boolean) = showInput(enabled)

    /** True when at least a second passed since the last accepted nav-grid click. */
    fun checkLastNavClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastNavClick < 1000L) return false
        lastNavClick = now
        return true
    }

    fun hideKeyboard() {
        // Without an activity there is nothing to hide. When nothing has focus, a null window
        // token is passed on, and any exception is printed and swallowed.
        val act = actProvider.fragment.getSafeActivity() ?: return
        try {
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(act.currentFocus?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
