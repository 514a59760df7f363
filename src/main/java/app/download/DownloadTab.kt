package app.download

import android.widget.FrameLayout

/** One tab of the download screen: the view DownloadFragment puts in its frame. */
interface DownloadTab {
    fun getView(): FrameLayout
}
