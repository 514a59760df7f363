/*
 * Applies one download progress event to a single row of the download list. An event of type 2
 * writes the speed text, the progress bar and, when the total size is known, a "downloaded/total"
 * size string straight onto the held views, and leaves the item's state alone. Event types 1, 3, 4
 * and 5 set a new DownloadItem.state and ask the adapter to redraw the row at the stored position.
 * Any other type does nothing.
 */
package app.download

import android.widget.ProgressBar
import android.widget.TextView
import app.core.formatFileSize
import app.download2.ProgressEvent
import app.model.DownloadItem
import app.views.BrowserNavViews

class ChannelFileView(
    @JvmField val holder: BrowserNavViews,
    @JvmField val item: DownloadItem,
    @JvmField val adapter: DownloadListAdapter,
    @JvmField val position: Int
) : (ProgressEvent) -> Unit {

    override fun invoke(progressEvent: ProgressEvent) {
        // Maps the event's state code to the item's state; -1 leaves it unchanged
        var newState = -1
        when (progressEvent.type) {
            2 -> {
                val cur = progressEvent.speed
                val speed: String
                // Speed units step in factors of 1000, not 1024.
                if (cur < 1000) {
                    speed = "${cur}b/s"
                } else if (cur < 1000000) {
                    speed = "${cur / 1000}kb/s"
                } else if (cur < 1000000000) {
                    speed = "${(cur / 100000) / 10f}m/s"
                } else {
                    speed = "${(cur / 100000000) / 10f}G/s"
                }
                (holder.speedView as TextView).text = speed
                val percent = progressEvent.percent
                (holder.progressBar as ProgressBar).progress = percent.toInt()
                val total = this.item.totalSize
                if (total > 0) {
                    // The downloaded amount comes from the percent, not a byte count: at 40
                    // percent of a 500000-byte total it is 200000.
                    val cur1 = formatFileSize((percent * total / 100).toLong(), "#.0")
                    val total1 = formatFileSize(this.item.totalSize, "#.0")
                    (holder.sizeView as TextView).text = cur1 + "/" + total1
                    return
                }
                // Both branches return, so a type-2 event never reaches the state update below.
                return
            }
            1 -> newState = 2
            4 -> newState = 3
            5 -> newState = 1
            3 -> newState = 4
        }
        if (newState >= 0) {
            this.item.state = newState
            // Uses the position captured when this object was built, not the item's current index.
            this.adapter.notifyItemChanged(this.position)
        }
    }
}
