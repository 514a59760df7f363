package app.browser

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.channel.DispatchHub
import app.databinding.BannerBinding
import app.databinding.PagerIndicatorBinding
import ui.BaseDialog

/** The browser's names for its parts. */
typealias BrowserViewFactory = ChannelFileView
typealias BrowserClickAction = BrowserClickListener
typealias AtomicFileWriter = NativeMenuItem
typealias NavGridAdapter = NativeMenuAdapter
typealias nControllers = BannerFunction
typealias ImportController = PageChangeCallback
typealias TextChangeWatcher = SearchTextWatcher
typealias ControllerRunnable = BrowserUiUpdater

typealias NativeMenuItem = com.quadevik.player.app.browser.NativeMenuItem

/** What the nav grid tells its owner about a click on a quick link. */
fun interface NavListener {
    fun onAction(position: Int, item: NativeMenuItem)
}

/** The fragment's side of its web-page controller (kind 0): after a clear, it returns to search. */
class nUpdateTime(owner: Any, val kind: Int) : AdStatusListener(owner)

/** Moves a pager's dot indicator: kind 0 the search page's banner, kind 1 the guide dialog. */
class PageChangeCallback(val kind: Int, val owner: Any, val binding: Any) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> (binding as BannerBinding).viewIndicator.selectIndex = position
            else -> (binding as PagerIndicatorBinding).viewIndicator.selectIndex = position
        }
    }
}

/** The browser fragment behind a search-page callback (kind 3). */
val DispatchHub.owner get() = target

/** Opens [url] from the nav grid in the web layer. */
fun DispatchHub.addNavigation(url: String) = (target as BrowserFragment).run {
    setBrowserVisible(false)
    getBrowserController().searchOrNavigate(url)
}

/** The download button: the found videos, or the "open and play first" notice when none are found. */
fun DispatchHub.downloadPage() = (target as BrowserFragment).getBrowserController().let { controller ->
    BrowserClickListener(if (controller.videoFinder.pageFindVideos.isEmpty()) 3 else 4, controller).onClick(null)
}

val BaseDialog.hostContext: Context get() = context
val BaseDialog.mContext: Context get() = context

/** Shows a dialog's content centred. */
fun BaseDialog.Companion.setupContentView(dialog: BaseDialog, view: View) = dialog.showContent(view, Gravity.CENTER)
