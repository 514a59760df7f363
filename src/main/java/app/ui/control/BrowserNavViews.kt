package app.ui.control

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The search page layer of fragment_custom_browser (browser_nav), built by ChannelFileView kind 0.
 * The second names are the ones SearchController, BrowserFragment and the search listeners use.
 */
class BrowserNavViews(
    val root: LinearLayout,
    val etContent: EditText,
    val flSearch: FrameLayout,
    val ivDuckduck: ImageView,
    val ivInputClear: ImageView,
    val ivInputQuery: ImageView,
    val layoutInput: FrameLayout,
    val recyclerView: RecyclerView,
) {
    val inputEdit get() = etContent
    val input get() = etContent
    val rvNav get() = recyclerView
}
