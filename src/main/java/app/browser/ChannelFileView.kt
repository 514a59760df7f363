/*
 * Works as a zero-argument function whose result depends on the channelFile code given at
 * construction. Code 0 inflates the custom browser layout and wraps its content and nav views in a
 * CustomBrowserBinding. Codes 1 and 2 read the fragment's lazily created binding and build a
 * SearchController or BrowserController around it. Each controller gets another ChannelFileView
 * with code 4 or 5, which supplies the fragment's safeActivity. Code 3 posts a handler runnable.
 * Any other code clears the browser, shows a message and resets the stored last load URL.
 */
package app.browser

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.player.app.databinding.CustomBrowserBinding
import com.quadevik.player.app.handler.HandlerRunnable
import app.prefs.AppPrefs
import app.ui.control.BrowserContentViews
import app.ui.control.BrowserNavViews
import com.quadevik.player.app.util.MessageHelper
import viewutil.ViewLookup
import com.quadevik.player.app.widget.ItemRotationImageView
import com.lite.tera.iplayerbox.R

// Builds one piece of the custom browser screen, selected by channelFile
public class ChannelFileView(val browserFragment: BrowserFragment, val channelFile: Int) : Function0<Any?> {
    val fragment get() = browserFragment

    /**
     * The result type changes by branch: a binding, a controller, an activity or Unit. Callers
     * must cast to whatever their code produces.
     */
    override fun invoke(): Any? {
        when (channelFile) {
            0 -> {
                val root = LayoutInflater.from(browserFragment.hostContext())
                    .inflate(R.layout.fragment_custom_browser, null, false)

                // Builds the exception for a required view that is absent, naming it by resource
                // name so the failing ID is readable.
                fun missingView(parent: View, id: Int) =
                    NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

                // Content lookups are scoped to contentRoot and nav lookups to navRoot. This
                // matters because et_content exists under both roots and must resolve to a
                // different view in each.
                val contentRoot = ViewLookup.findChildViewById<View>(R.id.browser_content, root)
                    ?: throw missingView(root, R.id.browser_content)
                val etContent = ViewLookup.findChildViewById(R.id.et_content, contentRoot) as EditText?
                    ?: throw missingView(contentRoot, R.id.et_content)
                val flFabDownloadLoading = ViewLookup.findChildViewById(R.id.fl_fab_download_loading, contentRoot) as FrameLayout?
                    ?: throw missingView(contentRoot, R.id.fl_fab_download_loading)
                val ivClear = ViewLookup.findChildViewById(R.id.iv_clear, contentRoot) as ImageView?
                    ?: throw missingView(contentRoot, R.id.iv_clear)
                val ivFabDownloadUn = ViewLookup.findChildViewById(R.id.iv_fab_download_un, contentRoot) as ImageView?
                    ?: throw missingView(contentRoot, R.id.iv_fab_download_un)
                val ivLoading = ViewLookup.findChildViewById(R.id.iv_loading, contentRoot) as ItemRotationImageView?
                    ?: throw missingView(contentRoot, R.id.iv_loading)
                // This view is only checked for presence and is not kept. The layout must still
                // contain it, or inflation fails here.
                ViewLookup.findChildViewById<View>(R.id.iv_nonetwork, contentRoot)
                    ?: throw missingView(contentRoot, R.id.iv_nonetwork)
                val ivReload = ViewLookup.findChildViewById(R.id.iv_reload, contentRoot) as ImageView?
                    ?: throw missingView(contentRoot, R.id.iv_reload)
                val lavFabDownload = ViewLookup.findChildViewById(R.id.lav_fab_download, contentRoot) as LottieAnimationView?
                    ?: throw missingView(contentRoot, R.id.lav_fab_download)
                val layoutNoNetwork = ViewLookup.findChildViewById(R.id.layout_no_network, contentRoot) as ConstraintLayout?
                    ?: throw missingView(contentRoot, R.id.layout_no_network)
                val loadPb = ViewLookup.findChildViewById(R.id.load_pb, contentRoot) as ProgressBar?
                    ?: throw missingView(contentRoot, R.id.load_pb)
                // Like iv_nonetwork, this view is checked for presence only, and its reference is
                // dropped.
                ViewLookup.findChildViewById<View>(R.id.tv_nonetwork, contentRoot)
                    ?: throw missingView(contentRoot, R.id.tv_nonetwork)
                val tvRetry = ViewLookup.findChildViewById(R.id.tv_retry, contentRoot) as TextView?
                    ?: throw missingView(contentRoot, R.id.tv_retry)
                val webviewContainer = ViewLookup.findChildViewById(R.id.webview_container, contentRoot) as FrameLayout?
                    ?: throw missingView(contentRoot, R.id.webview_container)

                val contentViews = BrowserContentViews(0)
                // The casts to FrameLayout here and to LinearLayout for the nav root throw
                // ClassCastException if the layout uses other root types.
                contentViews.root = contentRoot as FrameLayout
                contentViews.etContent = etContent
                contentViews.flFabDownloadLoading = flFabDownloadLoading
                contentViews.ivClear = ivClear
                contentViews.ivFabDownloadUn = ivFabDownloadUn
                contentViews.ivLoading = ivLoading
                contentViews.ivReload = ivReload
                contentViews.lavFabDownload = lavFabDownload
                contentViews.layoutNoNetwork = layoutNoNetwork
                contentViews.loadPb = loadPb
                contentViews.tvRetry = tvRetry
                contentViews.webviewContainer = webviewContainer

                val navRoot = ViewLookup.findChildViewById<View>(R.id.browser_nav, root)
                    ?: throw missingView(root, R.id.browser_nav)
                val navEtContent = ViewLookup.findChildViewById(R.id.et_content, navRoot) as EditText?
                    ?: throw missingView(navRoot, R.id.et_content)
                val flSearch = ViewLookup.findChildViewById(R.id.fl_search, navRoot) as FrameLayout?
                    ?: throw missingView(navRoot, R.id.fl_search)
                val ivDuckduck = ViewLookup.findChildViewById(R.id.iv_duckduck, navRoot) as ImageView?
                    ?: throw missingView(navRoot, R.id.iv_duckduck)
                val ivInputClear = ViewLookup.findChildViewById(R.id.iv_input_clear, navRoot) as ImageView?
                    ?: throw missingView(navRoot, R.id.iv_input_clear)
                val ivInputQuery = ViewLookup.findChildViewById(R.id.iv_input_query, navRoot) as ImageView?
                    ?: throw missingView(navRoot, R.id.iv_input_query)
                val layoutInput = ViewLookup.findChildViewById(R.id.layout_input, navRoot) as FrameLayout?
                    ?: throw missingView(navRoot, R.id.layout_input)
                val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, navRoot) as RecyclerView?
                    ?: throw missingView(navRoot, R.id.recycler_view)

                // Arguments are positional, so their order must match the BrowserNavViews
                // constructor.
                val navViews = BrowserNavViews(
                    navRoot as LinearLayout,
                    navEtContent, flSearch, ivDuckduck, ivInputClear, ivInputQuery,
                    layoutInput, recyclerView
                )
                return CustomBrowserBinding(root as FrameLayout, contentViews, navViews)
            }
            1 -> {
                val browserNav = (browserFragment.bindingLazy.value as CustomBrowserBinding).browserNav
                // Code 4 makes the nested instance return the fragment's safeActivity when the
                // controller invokes it.
                return SearchController(browserNav, ChannelFileView(browserFragment, 4))
            }
            2 -> {
                val browserContent = (browserFragment.bindingLazy.value as CustomBrowserBinding).browserContent
                // Code 5 gives the controller the same activity supplier as code 4.
                return BrowserController(browserContent, ChannelFileView(browserFragment, 5))
            }
            3 -> {
                (browserFragment.handlerLazy.value as Handler).post(HandlerRunnable(browserFragment, 22))
                // Returns Unit because this branch only schedules work on the fragment's handler.
                return Unit
            }
            4 -> {
                return browserFragment.safeActivity
            }
            5 -> {
                return browserFragment.safeActivity
            }
            else -> {
                browserFragment.app(true)
                MessageHelper.show(R.string.t_clear_browser_cleaned)
                // Resetting the stored URL stops the last visited page from being read back later.
                AppPrefs.lastBrowserLoadUrl = ""
                return Unit
            }
        }
    }
}
