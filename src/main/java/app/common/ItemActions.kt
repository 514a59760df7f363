package app.common

import app.download.LocalVideoPanel
import ui.FileActionListener

/** Merged row listener (kind, host, owner). Kind 9: a downloaded file's row plays it (owner a LocalVideoPanel). */
class ItemActions(val kind: Int, val host: Any?, val owner: Any?) : FileActionListener {
    override fun onItemAction(position: Int, item: Any?) {
        (owner as LocalVideoPanel).playVideo(position)
    }
}
