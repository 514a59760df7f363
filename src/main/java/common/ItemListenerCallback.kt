package common

import app.download.DownloadItem
import app.download.DownloadPageController
import app.download.TaskClickListener

/**
 * Merged row listener (kind, host, owner). Kind 9: a row of the downloading list (owner, a
 * DownloadPageController, in host's activity): action 1 deletes it once confirmed, 2 pauses or resumes it.
 */
class ItemListenerCallback(val kind: Int, val host: Any?, val owner: Any?) {
    fun onItemClick(item: Any?, action: Int, position: Int) {
        val page = owner as DownloadPageController
        TaskClickListener(page.getAdapter(), item as DownloadItem, position, if (action == 1) 0 else 1).onClick(page.getView())
    }
}
