package app.download

import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.download2.ProgressEvent
import com.moloco.sdk.acm.db.uc97_2
import dao.PlanDao

// The downloads screen's suspend-all / continue-all toggle (nativeAds.u1f2e_2 kind 15) under the
// names it uses for the engine, the page and the record DAO. Record status: 0 downloading, 1 done,
// 2 waiting, 3 paused, 4 error.

fun DownloadPageController.getDownloadAdapter() = getAdapter()

/** True while a listed download runs or waits (the control then offers suspend-all). */
fun DownloadListAdapter.isAllStarted() = hasDownloadingStatus()

fun DownloadPageController.setAllStarted(allStarted: Boolean) = updateSuspendAll(allStarted)

val DownloadQueue.INSTANCE get() = this

fun DownloadQueue.getDao() = getRecordDao()

/** Event 6 (list changed): the downloads screen reloads both lists from the table. */
fun DownloadQueue.notifyChanged(manager: DownloadQueue) = manager.dispatchStatus(ProgressEvent(6, "", "", 0f, 0L))

/** The unfinished records, which continue-all starts again. */
val DownloadQueue.pendingTasks get() = ArrayList(downloadRecords)

/** A record starts again through startDownload; [extra] is the record with its ids, referer and platform. */
fun DownloadQueue.enqueue(url: String, savePath: String, fileName: String, extra: DownloadItem) = resumeRecord(extra)

val DownloadItem.savePath get() = localPath
val DownloadItem.fileName get() = name
val DownloadItem.extra get() = this

/** Stops the running tasks and drops the queued ones (their records keep their rows). */
fun DownloadTaskManager.stopAll() = clearAll()

/** Pauses the stored rows of one status (status 3). */
fun PlanDao.updateStatus(from: Int) {
    val holder = uc97_2(database, 10)
    val statement = holder.acquire()
    statement.bindLong(1, from.toLong())
    try {
        database.runInTransaction { statement.executeUpdateDelete() }
    } finally {
        holder.release(statement)
    }
}

/** Sets the status of the stored rows neither running (0) nor of the second argument (continue-all: paused and failed rows to 2, done rows kept). */
val PlanDao.statusStatement get() = uc97_2(database, 11)
