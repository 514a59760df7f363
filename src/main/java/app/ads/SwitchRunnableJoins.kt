package app.ads

import app.browser.SearchController
import app.databinding.ImagePreviewBinding
import app.lite.ui.FileItem
import app.video.dialog.ChannelRefresher
import com.quadevik.player.app.widget.CircleProgressView

// Members SwitchRunnable's branches read under other names than their classes declare.

/** Kind 22 (the browser's enable-flag listener): a true switch opens the search input. */
fun SearchController.setEnabled(enabled: Boolean) = showInput(enabled)

/** Kind 8, browser download dialog: one page's quality rows. */
val ChannelRefresher.bindings get() = binders

/** Kind 8, image viewer: the image's download request is its cover. */
val FileItem.request get() = cover
val ImagePreviewBinding.loadingView: CircleProgressView get() = cpLoading
val ImagePreviewBinding.thirdIcon get() = ivDownload
fun CircleProgressView.setMode(value: Int) { mode = value }

/**
 * Kind 8: a quality row's listener is told after its row is rebound. The row's listener is typed as
 * the row click listener (app.home.ClickListener), which has no such event and which nothing sets,
 * so there is nothing to tell.
 */
operator fun app.home.ClickListener.invoke() = Unit
