package app.download

import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import worker.ApiCallback

/**
 * Loads the download screen's two lists: table_download_record is read again into DownloadQueue's
 * caches off the main thread, then [callback] gets (downloading, downloaded) on the main thread.
 */
class EmailAdConfig {
    var callback: Function2<Any?, Any?, Unit>? = null

    fun start() {
        Thread {
            ApiCallback(true, 1).run()
            // ApiCallback posts the new caches to the main thread first, so they are read here after it.
            DownloadTaskManager.runOnMainThread {
                callback?.invoke(ArrayList<Any>(DownloadQueue.downloadRecords), ArrayList<Any>(DownloadQueue.finishedRecords))
            }
        }.start()
    }
}
