/*
 * Owns the browser page's web view and the views around it. ensureWebView creates, configures and
 * attaches the web view on first use. Every typed navigation goes through searchOrNavigate, which
 * turns text into a URL, loads it and runs a follow-up task on the main thread. The controller
 * also holds state that the click listener and UI updater read: the videos found on the page, the
 * open download dialog, and the icon, rotation and loading views. runOnMainThread runs work at
 * once on the main thread, or passes it to the activity's UI thread otherwise.
 */
package app.browser

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.facebook.internal.u6a7_2
import com.quadevik.player.app.callback.ControllerCallback
import com.quadevik.player.app.config.FeatureFlags
import app.home.DispatchTask
import app.channel.DispatchHub
import app.prefs.AppPrefs
import app.ui.control.BrowserContentViews
import app.video.VideoFinder
import app.video.dialog.VideoDialog
import com.quadevik.player.app.widget.ItemRotationImageView

class BrowserController(val binding: BrowserContentViews, val actProvider: BrowserViewFactory) {
    /**
     * Null until ensureWebView first runs. Code that must not create the view reads this field
     * directly.
     */
    var webView: WebView? = null
    var clearTarget: AdStatusListener? = null
    val videoFinder = VideoFinder()

    var downloadDialog: VideoDialog? = null
    var isLoaded = false
    /**
     * The getter gets its own JVM name because its default name, getIconView, would clash with the
     * getIconView function below.
     */
    @get:JvmName("iconViewLazy")
    private val iconView: ImageView by lazy { binding.iconView }
    val animationView: LottieAnimationView by lazy { binding.animationView }
    val loadingLayout: FrameLayout by lazy { binding.loadingLayout }
    val rotationIcon: ItemRotationImageView by lazy { binding.rotationIcon }
    val controllerCallback = ControllerCallback(this, 2)
    /**
     * Only an alias: it returns the same ControllerCallback instance.
     */
    val clearDataAction get() = controllerCallback
    var callback: DispatchHub? = null

    fun ensureWebView(): WebView {
        // Returns the existing view, so settings and clients are applied only once.
        if (webView != null) return webView!!
        val webView = WebView(binding.root.context)
        this.webView = webView
        // The new view fills the container and uses the root view's context.
        binding.webContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            setDisplayZoomControls(false)
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        webView.webViewClient = u6a7_2(this, 1)
        webView.webChromeClient = BrowserChromeClient(this, webView)
        return webView
    }

    fun updateNetworkState() {
        actProvider.fragment.ctx()?.run {
            // The no-network layout is shown when there is no active network or the active one
            // reports itself unavailable.
            binding.layoutNoNetwork.isVisible = !((getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isAvailable == true)
        }
    }

    fun searchOrNavigate(searchText: String) {
        var searchText = searchText
        // Text that does not look like an address becomes a DuckDuckGo search
        val url = if (!(searchText.startsWith("http://") || searchText.startsWith("https://") || searchText.startsWith("www.") || searchText.endsWith(".com") || searchText.endsWith(".com/"))) {
            "https://duckduckgo.com/?q=${Uri.encode(searchText)}"
        } else {
            if (!searchText.startsWith("http://") && !searchText.startsWith("https://")) {
                searchText = "https://${searchText}"
            }
            searchText
        }

        ensureWebView().loadUrl(url)
        // DispatchTask 18 receives the final URL rather than the raw text.
        runOnMainThread(DispatchTask(18, this, url))
        actProvider.fragment.ctx()?.run {
            // The guide dialog shows at most once, because the flag is saved before showing and
            // later searches skip it.
            if (FeatureFlags.ENABLEX && !AppPrefs.broGuideShowed) {
                AppPrefs.broGuideShowed = true
                VideoDialog(this).show()
            }
        }
    }

    fun getIconView() = iconView

    /**
     * Same as runOnMainThread.
     */
    fun postUiTask(runnable: Runnable) = runOnMainThread(runnable)

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            // Off the main thread with no context, the runnable is dropped without running.
            actProvider.fragment.ctx()?.runOnUiThread(runnable)
        }
    }

}
