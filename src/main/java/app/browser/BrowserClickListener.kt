/*
 * Handles clicks on the browser screen, with kind choosing the action. Kinds 0 and 1 reload the
 * page and refresh the offline banner, and 1 also logs an event. Kind 2 asks for confirmation and
 * then wipes stored browsing data. Kind 3 opens a video info dialog for the current page or shows
 * a warning toast. Any other kind opens the download dialog for the videos found on the page. Most
 * state comes from the BrowserController passed in, whose web view is created on first use by
 * ensureWebView.
 */
package app.browser

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.Toast
import com.quadevik.player.app.TheApplicationLite
import app.core.Analytics
import app.core.ToastView
import app.dialog.PopupDialog
import app.dialog.TextDialog
import app.dialog.VideoInfoDialog
import app.prefs.AppPrefs
import app.video.dialog.VideoDialog
import com.lite.tera.iplayerbox.R

class BrowserClickListener(private val kind: Int, private val owner: BrowserController) : View.OnClickListener {
    constructor(owner: BrowserController, kind: Int) : this(kind, owner)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // ensureWebView creates the web view if none exists yet, so a reload click works
                // even before any page has loaded.
                owner.ensureWebView().reload()
                owner.updateNetworkState()
            }
            1 -> {
                owner.ensureWebView().reload()
                owner.updateNetworkState()
                Analytics.logEvent("browserpage_refresh_click_and", null)
            }
            2 -> {
                // If ctx() yields null, the click is ignored and no dialog or event follows.
                owner.actProvider.fragment.ctx()?.run {
                    Analytics.logEvent("browser_clear_click_and", null)
                    val cancel = getString(R.string.t_cancel)
                    val confirm = getString(R.string.t_yes)
                    val title = getString(R.string.t_clear_browser_hint)
                    val dialog = TextDialog(this, getString(R.string.t_delete), cancel, confirm, title)
                    // Runs only on confirm. It clears the saved last URL, then, if a web view
                    // exists, its cache including disk files, its history, all web storage and all
                    // cookies.
                    dialog.onConfirm = {
                        AppPrefs.lastBrowserLoadUrl = ""
                        owner.webView?.run {
                            clearCache(true)
                            clearHistory()
                            WebStorage.getInstance().deleteAllData()
                            CookieManager.getInstance().removeAllCookie()
                        }
                        owner.clearTarget?.run {
                            (this.owner as BrowserFragment).let { fragment ->
                                fragment.ctx()?.run {
                                    Analytics.logEvent("browser_clear_suc_and", null)
                                    PopupDialog(this).also {
                                        it.callback = BrowserViewFactory(fragment, 6)
                                    }.show()
                                }
                            }
                        }
                    }
                    dialog.show()
                }
            }
            3 -> {
                owner.actProvider.fragment.ctx()?.let {
                    val url = owner.ensureWebView().url.orEmpty()
                    // The test runs on a lowercased copy, so the match ignores case, while the
                    // dialog gets the original url. A page with no url yields an empty string and
                    // falls to the toast.
                    url.lowercase().run {
                        if (contains("youtube.com")) {
                            VideoInfoDialog(it, url).show()
                        } else {
                            // The toast uses the application instance as its context and is
                            // skipped when that instance is null.
                            TheApplicationLite.instance?.apply {
                                val app = this
                                val string = resources.getString(R.string.t_please_open_and_play)
                                val toast = ToastView(string, R.mipmap.ic_toast_warning)
                                Toast(app).apply {
                                    this.view = toast.createView(app)
                                    show()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Copies the found videos into a new list for the dialog. When none have been
                // found, the click does nothing.
                val videos = ArrayList(owner.videoFinder.pageFindVideos.values)
                if (videos.isNotEmpty()) {
                    owner.actProvider.fragment.ctx()?.run {
                        val dialog = VideoDialog(this, videos)
                        dialog.show()
                        // The dialog is kept on the controller so BrowserUiUpdater can rebind its
                        // rows while it is showing.
                        owner.downloadDialog = dialog
                        Analytics.logEvent("browser_downloader_click_and", null)
                    }
                }
            }
        }
    }
}
