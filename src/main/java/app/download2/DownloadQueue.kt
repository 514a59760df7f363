/*
 * Tracks downloads by combining in-memory task and record lists with DownloadTaskManager's queue
 * and a Room table of download records. The status queries check the sources in a fixed order and
 * map the first hit to an integer code: a running local Task2, then a DownloadTaskManager task, a
 * progress event, the finished list, and finally the pending record list. startDownload creates or
 * reactivates a database record, may report an event, starts a worker thread and hands a
 * DownloadTask to DownloadTaskManager on the main thread. downloadForPlay either starts that path
 * directly when a URL is known or first runs a FetchTask or ServiceTask that calls back into a
 * ResultHandler. The shared lists are plain ArrayLists, and nothing here synchronizes access to
 * them.
 */
package app.download2

import android.util.Log
import app.ads.SwitchRunnable
import app.core.Analytics
import app.download.ResultHandler
import app.hosts.HostConfig
import app.player.AdRequest2
import app.player.BaseFileItem
import app.player.MediaItem
import app.prefs.AppPrefs
import app.request.FetchTask
import app.request.ServiceTask
import app.sdk.SdkInit
import app.video.VideoInfo
import com.facebook.appevents.u1552_2
import org.json.JSONObject
import androidx.room.RoomSQLiteQuery
import callbacks.DismissableDialog
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.http.entity.CouldFile
import dao.PlanDao
import app.debug.DebugFlags
import java.io.File
import app.request.Task2
import record.DownloadItem
import com.quadevik.player.app.db.DatabaseHolder
import worker.ApiCallback

object DownloadQueue {
    /**
     * Registered dialogs; addListener keeps each instance at most once by equals.
     */
    val listeners = ArrayList<DismissableDialog>()
    /**
     * Task2 instances appended by enqueueTask; findTask matches on fid and treats state 1 as
     * running.
     */
    val tasks = ArrayList<Task2>()
    /**
     * Pending records searched by findRecord; removeTask drops the first entry whose fileId
     * matches.
     */
    var downloadRecords = ArrayList<DownloadItem>()
    /**
     * Any entry here makes the status queries report 2 unless a running task or manager task is
     * found first.
     */
    var finishedRecords = ArrayList<DownloadItem>()

    /**
     * Codes: a local task in state 1 gives 1; a manager task gives 2 when failures is 2, otherwise
     * 1; a progress event or finished record gives 2; a pending record gives 0 for status 4, 3 for
     * status 3, and 1 for anything else; no match gives 0. For example, a record with status 3 and
     * no task or event returns 3.
     */
    fun getDownloadState(fileId: String): Int {
        val task1 = findTask(fileId)
        if (task1 == null || task1.state != 1) {
            val task2 = DownloadTaskManager.findTask(fileId)
            if (task2 != null) {
                return if (task2.failures == 2) 2 else 1
            }
            val event = DownloadTaskManager.findProgressEvent(fileId)
            if (event != null) return 2
            return if (findFinishedRecord(fileId) != null) 2 else {
                val record = findRecord(fileId)
                if (record != null) {
                    when (record.status) {
                        4 -> 0
                        3 -> 3
                        else -> 1
                    }
                } else 0
            }
        }
        return 1
    }

    /**
     * Linear scan that returns the first task with a matching fid, so any later duplicates are
     * never returned.
     */
    fun findTask(fileId: String): Task2? {
        for (task in tasks) {
            if (task.fid == fileId) return task
        }
        return null
    }

    @JvmStatic
    fun dispatchStatus(status: ProgressEvent) {
        // Wraps the event in SwitchRunnable with kind 8 and runs it through DownloadTaskManager's
        // main-thread hook, so callers may be on any thread.
        DownloadTaskManager.runOnMainThread(SwitchRunnable(status, 8))
    }

    /** The name the finished-link handler (ResultHandler kind 4) posts a progress event under. */
    fun enqueueEvent(status: ProgressEvent) = dispatchStatus(status)

    /**
     * Builds the id with computeStableId and uses the same order as getDownloadState, but skips
     * local Task2 lookups and record status, so any pending record yields 1.
     */
    fun getVideoState(video: VideoInfo): Int {
        val fileId = video.computeStableId()
        val task = DownloadTaskManager.findTask(fileId)
        if (task != null) return if (task.failures == 2) 2 else 1
        val progress = DownloadTaskManager.findProgressEvent(fileId)
        if (progress != null) return 2
        if (findFinishedRecord(fileId) != null) return 2
        return if (findRecord(fileId) != null) 1 else 0
    }

    /**
     * Returns the first match. Any exception thrown during the scan is printed and turned into
     * null, so a failed lookup looks the same as "no record".
     */
    fun findRecord(fileId: String): DownloadItem? {
        return try {
            downloadRecords.firstOrNull { record -> fileId == record.fileId }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun removeListener(listener: DismissableDialog) {
        listeners.remove(listener)
    }

    /**
     * A null file id becomes an empty string, so it matches entries whose id is empty. Unlike
     * getDownloadState, the pending record's status is ignored here, and any record gives 1.
     */
    fun getFileState(file: CouldFile): Int {
        val fileId = file.id ?: ""
        val task1 = findTask(fileId)
        if (task1 == null || task1.state != 1) {
            val task2 = DownloadTaskManager.findTask(fileId)
            if (task2 != null) {
                return if (task2.failures == 2) 2 else 1
            }
            val event = DownloadTaskManager.findProgressEvent(fileId)
            if (event != null) return 2
            return if (findFinishedRecord(fileId) != null) 2 else if (findRecord(fileId) != null) 1 else 0
        }
        return 1
    }

    /**
     * The contains check stops the same dialog from being registered twice.
     */
    fun addListener(listener: DismissableDialog) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun startWorker(worker: DownloadQueue = this) {
        // Each call starts a new thread running ApiCallback(false, 1). startDownload and
        // removeTask both call it after changing records.
        Thread(ApiCallback(false, 1)).start()
    }

    /**
     * startDownload passes the file id as the title, so the progress event is keyed by that id.
     */
    fun attachTask(id: Int, title: String, url: String, referer: String): DownloadTask {
        val task = DownloadTaskManager.createTask(id, title, url, referer)
        val msg = "attachTask -> ${task.url}"
        if (DebugFlags.enabled) Log.i("iplayer_lite", msg)
        // Enqueueing is posted through the main-thread hook, and the initial progress event with 0
        // progress is posted after it the same way.
        DownloadTaskManager.runOnMainThread { DownloadTaskManager.enqueue(task) }
        dispatchStatus(ProgressEvent(8, title, url, 0.0f, 0L))
        return task
    }

    @JvmStatic
    fun getRecordDao(): PlanDao? {
        val appContext = TheApplicationLite.instance
        // Returns null when DatabaseHolder has no database yet, and every caller here then skips
        // its database work.
        return DatabaseHolder.getDatabase()?.videoMgrRecordDao()
    }

    fun enqueueTask(
        source: String,
        target: String,
        format: String,
        mode: Int,
        callback: (Any?, Any?) -> Unit
    ) {
        // Mode 3 chooses a FetchTask on the source alone; any other mode resolves hosts for the
        // format and builds a ServiceTask. downloadForPlay passes 3 only for kind 4.
        val task = if (mode == 3) {
            FetchTask(source, callback)
        } else {
            val hosts = HostConfig.hostsFor(format)
            ServiceTask(hosts, source, target, callback)
        }
        // The task is listed before it runs. Its state is set to 1 before execute, so findTask
        // already sees it as running.
        tasks.add(task)
        if (task.state == 0) {
            task.state = 1
            task.execute()
        }
    }

    fun syncInfoFile(path: String, shouldExists: Boolean) {
        // Only the existence of the info_suc marker is compared; the file is created or deleted on
        // a background thread, so the change may not be visible when this returns.
        val exists = File(path, "info_suc").exists()
        if (shouldExists != exists) {
            // com.facebook.appevents.u1522_2 kind 4 (missing) did this on its own thread.
            Thread { File(path, "info_suc").let { if (shouldExists) it.createNewFile() else it.delete() } }.start()
        }
    }

    fun findItem(fileId: String) = findRecord(fileId)

    fun findFinishedRecord(fileId: String): DownloadItem? {
        for (record in finishedRecords) {
            if (fileId == record.fileId) return record
        }
        return null
    }

    fun startDownload(fileInfo: FileInfo): DownloadTask? {
        // An empty file id falls back to a lookup by URL. A task that already exists is returned
        // unchanged, and no record is written.
        val existingTask = if (fileInfo.fileId.isEmpty()) DownloadTaskManager.findTaskByUrl(fileInfo.url) else DownloadTaskManager.findTask(fileInfo.fileId)
        if (existingTask != null) return existingTask
        // A finished record blocks a new download and yields null; with an empty id, this looks up
        // "".
        if (findFinishedRecord(fileInfo.fileId) != null) return null

        val existingRecord = findRecord(fileInfo.fileId)
        if (existingRecord != null) {
            // The in-memory record and its database row are both set to status 2, which
            // getDownloadState reports as 1.
            existingRecord.status = 2
            getRecordDao()?.updateStatus(2, fileInfo.fileId)
        } else {
            val dao = getRecordDao()
            val name = fileInfo.name
            val count = if (dao != null) {
                // Count existing records with the same name to build a unique display name
                val query = RoomSQLiteQuery.acquire("select * from table_download_record where name=? ", 1)
                // When the name is null, SQL "name = NULL" matches no row, so count is 0 and
                // finalName stays null.
                if (name == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, name)
                }
                val db = dao.database
                // Room asserts here that the blocking query is not running inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                val cursor = db.query(query)
                // The finally block closes the cursor and releases the pooled query even if
                // getColumnIndexOrThrow throws because a column is missing. Only the size of the
                // list is used afterwards.
                val records = try {
                    val idIndex = cursor.getColumnIndexOrThrow("id")
                    val createTimeIndex = cursor.getColumnIndexOrThrow("create_time")
                    val nameIndex = cursor.getColumnIndexOrThrow("name")
                    val fileIdIndex = cursor.getColumnIndexOrThrow("fileid")
                    val urlIndex = cursor.getColumnIndexOrThrow("url")
                    val sizeIndex = cursor.getColumnIndexOrThrow("size")
                    val localPathIndex = cursor.getColumnIndexOrThrow("local_path")
                    val widthIndex = cursor.getColumnIndexOrThrow("width")
                    val heightIndex = cursor.getColumnIndexOrThrow("height")
                    val iconUrlIndex = cursor.getColumnIndexOrThrow("icon_url")
                    val statusIndex = cursor.getColumnIndexOrThrow("status")
                    val linkIdIndex = cursor.getColumnIndexOrThrow("link_id")
                    val userIdIndex = cursor.getColumnIndexOrThrow("userId")
                    val channelIdIndex = cursor.getColumnIndexOrThrow("channelId")
                    val privacyIndex = cursor.getColumnIndexOrThrow("privacy")
                    val refererIndex = cursor.getColumnIndexOrThrow("referer")
                    val fromIndex = cursor.getColumnIndexOrThrow("from")
                    val mimeTypeIndex = cursor.getColumnIndexOrThrow("mime_type")
                    val durationIndex = cursor.getColumnIndexOrThrow("duration")
                    val platformIndex = cursor.getColumnIndexOrThrow("platform")
                    val list = ArrayList<DownloadItem>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            DownloadItem(
                                cursor.getInt(idIndex),
                                cursor.getLong(createTimeIndex),
                                if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                                if (cursor.isNull(fileIdIndex)) null else cursor.getString(fileIdIndex),
                                if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex),
                                cursor.getLong(sizeIndex),
                                if (cursor.isNull(localPathIndex)) null else cursor.getString(localPathIndex),
                                cursor.getInt(widthIndex),
                                cursor.getInt(heightIndex),
                                if (cursor.isNull(iconUrlIndex)) null else cursor.getString(iconUrlIndex),
                                cursor.getInt(statusIndex),
                                if (cursor.isNull(linkIdIndex)) null else cursor.getString(linkIdIndex),
                                if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex),
                                if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex),
                                cursor.getInt(privacyIndex),
                                if (cursor.isNull(refererIndex)) null else cursor.getString(refererIndex),
                                cursor.getInt(fromIndex),
                                if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex),
                                cursor.getLong(durationIndex),
                                if (cursor.isNull(platformIndex)) null else cursor.getString(platformIndex)
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                records.size
            } else {
                0
            }
            // Only exact name matches are counted. For example, with one existing row named
            // "clip", the new record becomes "clip(1)".
            val finalName = if (count > 0) "$name($count)" else name
            // The argument order follows the cursor mapping above: fileInfo.status and priority
            // fill width and height, 2 is the status, 0 is privacy, index goes into from, and
            // timestamp goes into duration. The new record is not added to downloadRecords in this
            // method.
            val item = DownloadItem(
                0, System.currentTimeMillis(), finalName, fileInfo.fileId, fileInfo.url,
                fileInfo.fileSize, "", fileInfo.status, fileInfo.priority, fileInfo.iconUrl,
                2, fileInfo.linkId, fileInfo.userId, fileInfo.channelId,
                0, fileInfo.referer, fileInfo.index, fileInfo.mimeType,
                fileInfo.timestamp, fileInfo.platform
            )
            val recordDao = getRecordDao()
            if (recordDao != null) {
                val items = arrayOf(item)
                val db = recordDao.database
                db.assertNotSuspendingTransaction()
                // The insert commits only if setTransactionSuccessful is reached; an exception
                // rolls it back in endTransaction.
                db.beginTransaction()
                try {
                    recordDao.insertAdapter.insert(items)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            // The event is reported only when at least one of link, user or channel id is present,
            // and only for newly created records.
            if (fileInfo.linkId.isNotEmpty() || fileInfo.userId.isNotEmpty() || fileInfo.channelId.isNotEmpty()) {
                val adReq = AdRequest2("", HostConfig.remoteHostSetting)
                adReq.linkId = fileInfo.linkId
                adReq.fileId = fileInfo.fileId
                adReq.ownerId = fileInfo.userId
                adReq.channelId = fileInfo.channelId
                adReq.setPlatform(fileInfo.platform)
                // Report the download event
                val json = JSONObject()
                val uid = adReq.ownerId
                json.put("event_type", "down_video")
                json.put("uid", uid)
                json.put("channel_id", adReq.channelId)
                json.put("link_id", adReq.linkId)
                json.put("file_id", adReq.fileId)
                json.put("log_id", u1552_2.ᦠ())
                json.put("cur", "")
                json.put("val", "0")
                json.put("version", "")
                u1552_2.ᖻ(json)
                val body = json.toString()
                u1552_2.ᣦ(body, fileInfo.platform, false)
            }
        }
        // Both the new-record and the existing-record paths reach here, start a worker, and then
        // queue the transfer.
        startWorker(this)
        return attachTask(fileInfo.index, fileInfo.fileId, fileInfo.url, fileInfo.referer)
    }

    fun removeTask(fileId: String) {
        var foundIndex = -1
        for (i in downloadRecords.indices) {
            if (fileId == downloadRecords[i].fileId) {
                foundIndex = i
                break
            }
        }
        // The removed record is kept so that its URL can locate files later. Without an in-memory
        // match, the task and database rows are still removed, but no file cleanup happens.
        val record = if (foundIndex >= 0) downloadRecords.removeAt(foundIndex) else null
        DownloadTaskManager.removeTask(fileId)
        val dao = getRecordDao()
        if (dao != null) {
            val db = dao.database
            db.assertNotSuspendingTransaction()
            // The delete statement comes from the DAO's pool and is released in finally, after the
            // transaction ends, whether the delete succeeds or fails.
            val statementPool = dao.deleteByFileIdStatement
            val statement = statementPool.acquire()
            statement.bindString(1, fileId)
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statementPool.release(statement)
            }
        }
        startWorker(this)
        if (record != null) {
            val cleanPath = record.url ?: ""
            // The paths are keyed by md5(url), as createTask builds them. For .m3u8 downloads
            // nothing is deleted here. A thread is started only if the "info_suc" marker is missing
            // under the save path. For other files only the temp file is deleted, not the saved file.
            if (cleanPath.endsWith(".m3u8")) {
                syncInfoFile(DownloadTaskManager.buildSavePath(cleanPath), true)
            } else {
                val tempPath = DownloadTaskManager.buildTempPath(cleanPath)
                File(tempPath).delete()
            }
        }
    }

    /**
     * Null fields become empty strings; from and duration go back into the index and timestamp
     * slots that startDownload stored them from. The existing record is then set to status 2,
     * unless a task or finished record short-circuits first.
     */
    fun resumeRecord(item: DownloadItem) {
        startDownload(FileInfo(
            item.name ?: "", item.url ?: "", item.iconUrl ?: "", item.fileId ?: "",
            item.size, item.linkId ?: "", item.userId ?: "", item.channelId ?: "",
            item.referer ?: "", item.from, item.mimeType ?: "", item.duration, item.platform ?: ""
        ))
    }

    fun downloadForPlay(mediaItem: BaseFileItem) {
        // An item without a cover cannot be downloaded and is ignored.
        val adRequest = mediaItem.cover ?: return
        val mediaSize = if (mediaItem is MediaItem) mediaItem.fileSize else mediaItem.size
        // Both flags are set before init runs, so a second call does not run init again.
        if (!SdkInit.initialized) {
            AppPrefs.needShowDownload = true
            SdkInit.initialized = true
            SdkInit.init()
        }
        val type = mediaItem.kind
        // Only kind 4 gives 3, and every other kind gives 0. The value is used both as the
        // FileInfo index and as the enqueueTask mode, so kind 4 resolves through a FetchTask.
        val jumpResult: Int = if (type != 2 && type == 4) 3 else 0
        val url = adRequest.url
        val linkId = adRequest.linkId
        val uid = adRequest.ownerId
        val fileId = adRequest.fileId
        val channelId = adRequest.channelId

        val fileInfo = FileInfo(
            mediaItem.name,
            url,
            adRequest.thumbnail,
            fileId,
            mediaSize,
            linkId,
            uid,
            channelId,
            "",
            jumpResult,
            mediaItem.mimeType,
            mediaItem.duration,
            mediaItem.platform
        )
        if (mediaItem is MediaItem) {
            // The first two values from parseResolution become status and priority, which
            // startDownload stores as the record's width and height.
            val res = Analytics.parseResolution(mediaItem.resolution)
            fileInfo.status = res[0]
            fileInfo.priority = res[1]
        }
        // With a known URL, the download starts at once.
        if (url.isNotEmpty()) {
            startDownload(fileInfo)
            return
        }
        // Without a URL, the file id is the source and the owner id is the target of the enqueued
        // task, and the kind 4 ResultHandler receives the result carrying this FileInfo.
        val handler = ResultHandler(fileInfo, 4)
        enqueueTask(fileId, uid, mediaItem.platform, jumpResult, handler)
    }


}
