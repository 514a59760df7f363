/*
 * Hosts a browser tab with two stacked layers: a search and navigation layer run by
 * SearchController, and a web layer run by BrowserController. Both controllers are created lazily
 * through BrowserViewFactory and cast by their getters. onBindViews sets the controllers'
 * callbacks, onViewReady attaches listeners and reopens the last saved URL, and setBrowserVisible
 * switches which layer shows. The lifecycle hooks pause and resume the banner timer and the
 * WebView, add and remove the download listener, and tear the timer down on destroy. canGoBack2
 * routes a back press through web history, the collapsed search header, or a return to the search
 * layer.
 */
package app.browser

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.channel.DispatchHub
import app.config.AppFlags
import app.core.Analytics
import app.core.setThrottledClickListener
import app.databinding.FragmentBrowserBinding
import app.core2.DispatchWrapper
import app.download2.DownloadQueue
import app.prefs.AppPrefs
import app.core.TimerUtils
import ui.ApiClient
import ui.BaseMvpFragment
import ui.BaseView

class BrowserFragment(

) : BaseMvpFragment<ApiClient, BaseView, androidx.compose.ui.platform.u1d4d_2>() {

    /**
     * Each lazy uses BrowserViewFactory with its own selector: 0 for the binding cast in
     * createView, 1 for search and 2 for the browser. The getters cast the values, so each
     * selector must stay paired with its cast.
     */
    val slotBinding = lazy(BrowserViewFactory(this, 0))

    val searchController = lazy(BrowserViewFactory(this, 1))
    val browserController = lazy(BrowserViewFactory(this, 2))
    val bindingLazy get() = slotBinding
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the inherited
     * getSafeActivity().
     */
    @get:JvmName("safeActivityValue")
    val safeActivity get() = getSafeActivity()
    val viewCreated get() = isCreateView

    fun hostContext() = getSafeContext()

    fun ctx() = getSafeActivity()

    /** Shows the search layer again (after the browser data was cleared). */
    fun app(searchVisible: Boolean) = setBrowserVisible(searchVisible)

    /**
     * Removes the same clearDataAction instance that onViewReady passed to
     * DownloadQueue.addListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        getBrowserController().apply {
            DownloadQueue.removeListener(clearDataAction)
        }
        getSearchController().apply {
            timer?.let { holder ->
                // Stop the pending rotation job before dropping the timer
                val job = holder.job
                // A finished job needs no cancel, but the job and task references are cleared in
                // both cases.
                if (job != null) {
                    if (!job.isFinished()) {
                        TimerUtils.cancel(job)
                    }
                    holder.job = null
                }
                holder.task = null
                timer = null
            }
        }
    }

    override fun createView(inflater: LayoutInflater): View {
        return (slotBinding.value as FragmentBrowserBinding).root
    }

    /**
     * The banner timer is only flagged as paused, so onResume can continue it. The WebView is
     * paused only while the browser layer is visible.
     */
    override fun onPause() {
        super.onPause()
        getSearchController().timer?.paused = true
        getBrowserController().apply {
            if (binding.root.isVisible) {
                ensureWebView().onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getSearchController().timer?.paused = false
        getBrowserController().apply {
            if (binding.root.isVisible) {
                ensureWebView().onResume()
            }
        }
        // The exposure event sends both flags as "1" or "0" strings, e.g. value "1" and cloak "0"
        // when AppFlags.isEnable is true and cloakPass is false.
        val map = HashMap<String, String>()
        val value = if (AppFlags.isEnable) "1" else "0"
        val cloak = if (AppPrefs.cloakPass) "1" else "0"
        map["value"] = value
        map["cloak"] = cloak
        Analytics.logEvent("browserpage_expose_and", map)
    }

    /**
     * The fragment gives the base class no model, presenter or MVP view; all three hooks return
     * null and the controllers hold the logic.
     */
    override fun getModel(): ApiClient? {
        return null
    }

    override fun createPresenter(): androidx.compose.ui.platform.u1d4d_2? {
        return null
    }

    override fun getMvpView(): BaseView? {
        return null
    }

    fun getBrowserController() = browserController.value as BrowserController

    fun getSearchController() = searchController.value as SearchController

    /**
     * bannerOn is read once here and decides both showInput and the one-time downloader exposure
     * below.
     */
    override fun onViewReady() {
        val bannerOn = AppFlags.isEnable

        val searchController = getSearchController()
        searchController.apply {
            binding.rvNav.apply {
                val spanCount = 4
                // With four columns, the eight nav entries fill two rows.
                layoutManager = GridLayoutManager(binding.root.context, spanCount)
                navAdapter.value.setItems(navItems.toList(), false)
                adapter = navAdapter.value
            }
            // checkLastNavClick drops clicks that come within a second of the last accepted one,
            // and only AtomicFileWriter items pass their url on to the callback.
            navAdapter.value.listener = NavListener { _, item ->
                if (checkLastNavClick()) {
                    if (item is AtomicFileWriter) {
                        callback?.addNavigation(item.url)
                    }
                }
            }

            binding.inputEdit.apply {
                // Selector 1 ties the editor action to the search controller, while the watcher
                // with selector 0 refreshes the clear and query icons after each edit.
                setOnEditorActionListener(SearchEditorActionListener(1, searchController, binding))
                addTextChangedListener(SearchTextWatcher(searchController, 0))
            }

            binding.ivInputClear.setThrottledClickListener {
                binding.inputEdit.text.clear()
            }

            binding.flSearch.setThrottledClickListener(
                com.applovin.mediation.nativeAds.u1f2e_2(searchController, 28)
            )
            // The icons are synced with any restored text before showInput decides whether the
            // input and banner appear.
            updateClearIcon()
            showInput(bannerOn)
        }

        val browserController = getBrowserController()
        browserController.apply {
            binding.apply {
                // Selectors 0, 1 and 2 pick separate BrowserClickAction behaviours for retry,
                // reload and clear on the same controller.
                tvRetry.setThrottledClickListener(BrowserClickAction(browserController, 0))
                ivReload.setThrottledClickListener(BrowserClickAction(browserController, 1))
                ivClear.setThrottledClickListener(BrowserClickAction(browserController, 2))

                iconView.setThrottledClickListener {
                    callback?.downloadPage()
                }

                // The empty listeners make these overlays clickable, so they consume taps instead
                // of letting them reach the views beneath.
                loadingLayout.setThrottledClickListener { }
                animationView.setThrottledClickListener {
                    callback?.downloadPage()
                }
                emptyLayout.setOnClickListener { }
                urlEdit.setOnEditorActionListener(SearchEditorActionListener(0, browserController, binding))
            }

            videoFinder.listener = DispatchWrapper(this, 26)

            DownloadQueue.addListener(clearDataAction)

            // isLoaded makes the exposure event and the icon reveal happen only once per
            // controller.
            if (bannerOn && !isLoaded) {
                Analytics.logEvent("browser_downloader_expose_and", null)
                isLoaded = true
                getIconView().isVisible = true
            }
            // When the flag is off at this point, a listener stays on AppFlags so that a later
            // change can reach this fragment.
            if (!bannerOn) {
                AppFlags.enableListener = BrowserViewFactory(this@BrowserFragment, 3)
            }
            // A non-empty saved URL opens straight into the browser layer. canGoBack2 empties it
            // once the user backs out past the web history.
            val lastUrl = AppPrefs.lastBrowserLoadUrl
            if (lastUrl.isNotEmpty()) {
                setBrowserVisible(false)
                searchOrNavigate(lastUrl)
            }
        }
    }

    /**
     * Both controllers report through a DispatchHub with selector 3, and the browser controller
     * also gets a clear target. Listeners reach callback through safe calls, so a null callback
     * only skips the action.
     */
    override fun onBindViews() {

        getSearchController().apply {
            callback = DispatchHub(this@BrowserFragment, 3)
        }

        getBrowserController().apply {
            clearTarget = nUpdateTime(this@BrowserFragment, 0)
            callback = DispatchHub(this@BrowserFragment, 3)
        }
    }

    /**
     * Returns true when the back press was consumed. Web history is tried first, then the saved
     * URL is cleared and the layers are checked. For example, with the browser layer shown and no
     * history, the search layer comes back and the method returns true.
     */
    override fun canGoBack2(): Boolean {
        if (!viewCreated) {
            return false
        }
        val browserController = getBrowserController()
        if (browserController.binding.root.isVisible) {
            if (browserController.ensureWebView().canGoBack()) {
                browserController.ensureWebView().goBack()
                Analytics.logEvent("browserpage_stepback_click_and", null)
                return true
            }
        }
        AppPrefs.lastBrowserLoadUrl = ""
        val searchController = getSearchController()
        return if (searchController.binding.root.isVisible) {
            // This local records whether the press was handled. It becomes true only when the
            // input is off and the hidden collapsed header is restored. If showInput already
            // expanded the input, or the header is already showing, false lets the host handle
            // back.
            var inputVisible = false
            if (!searchController.inputVisible) {
                searchController.binding.apply {
                    if (!ivDuckduck.isVisible) {
                        searchController.hideKeyboard()
                        ivDuckduck.isVisible = true
                        flSearch.isVisible = true
                        layoutInput.isVisible = false
                        inputVisible = true
                    }
                }
            }
            inputVisible
        } else {
            setBrowserVisible(true)
            true
        }
    }

    /**
     * The flag refers to the search layer: true shows it and hides the browser layer, and false
     * does the reverse. INVISIBLE keeps both layers laid out.
     */
    fun setBrowserVisible(visible: Boolean) {
        getSearchController().let { controller ->
            if (!visible) {
                // The keyboard is hidden before the search layer goes away, so it does not stay
                // over the web page.
                controller.hideKeyboard()
            }
            controller.binding.root.run {
                this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
            getBrowserController().apply {
                binding.root.visibility = if (!visible) View.VISIBLE else View.INVISIBLE
                // Going back to search destroys the WebView, detaches it and nulls the field, so
                // the old page's view is not kept while search is shown.
                if (visible) {
                    webView?.let {
                        it.destroy()
                        binding.container.removeAllViews()
                        webView = null
                    }
                }
            }
        }
    }
}
