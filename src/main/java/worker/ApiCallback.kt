package worker

import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import com.quadevik.player.app.db.DatabaseHolder
import record.DownloadItem

/**
 * The download worker (kind 1): reloads table_download_record into DownloadQueue's caches, done
 * rows (status 1) into finishedRecords and the rest into downloadRecords. On the first load of the
 * process (loaded false) the rows left downloading, waiting or failed (0, 2, 4) are started again.
 */
class ApiCallback(var loaded: Boolean, val kind: Int) : Runnable {
    override fun run() {
        val dao = DatabaseHolder.getDatabase()?.videoMgrRecordDao() ?: return
        val rows = ArrayList<DownloadItem>()
        dao.database.query("select * from table_download_record order by create_time desc", null).use { c ->
            fun s(col: String) = c.getColumnIndexOrThrow(col).let { if (c.isNull(it)) null else c.getString(it) }
            fun l(col: String) = c.getLong(c.getColumnIndexOrThrow(col))
            while (c.moveToNext()) rows.add(DownloadItem(l("id").toInt(), l("create_time"), s("name"), s("fileid"),
                s("url"), l("size"), s("local_path"), l("width").toInt(), l("height").toInt(), s("icon_url"),
                l("status").toInt(), s("link_id"), s("userId"), s("channelId"), l("privacy").toInt(), s("referer"),
                l("from").toInt(), s("mime_type"), l("duration"), s("platform")))
        }
        DownloadTaskManager.runOnMainThread {
            DownloadQueue.finishedRecords = ArrayList(rows.filter { it.status == 1 })
            DownloadQueue.downloadRecords = ArrayList(rows.filter { it.status != 1 })
            if (!started) {
                started = true
                rows.filter { it.status == 0 || it.status == 2 || it.status == 4 }.forEach { DownloadQueue.resumeRecord(it) }
            }
        }
    }

    companion object {
        private var started = false
    }
}
