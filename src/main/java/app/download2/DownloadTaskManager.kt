/*
 * Keeps the download queue: tasks wait in pendingTasks, and up to maxConcurrent of them run in
 * activeTasks. A one-second tick started in init drives scheduleTasks, which takes finished tasks
 * out of the running list, writes each outcome to the stored download records, then starts waiting
 * tasks. createTask picks an M3U8 task or a single-file task from the URL and derives its file
 * locations from an MD5 of that URL under the app's files directory. Callers add work with enqueue
 * and stop it with pause, removeTask or clearAll, and each change is broadcast as a ProgressEvent
 * through DownloadQueue.dispatchStatus. The task lists are plain ArrayLists with no locking, and
 * the tick only touches them on the main thread.
 */
package app.download2

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import app.core.Analytics as Analytics2
import app.core.ToastHelper
import com.lite.tera.iplayerbox.R
import lifecycle.ActivityTracker
import androidx.room.RoomSQLiteQuery
import com.quadevik.player.app.TheApplicationLite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import record.DownloadItem

object DownloadTaskManager {
    /**
     * Running tasks. scheduleTasks keeps a task here while its failures value is 1 or 5 and
     * removes it for any other value.
     */
    val activeTasks = ArrayList<DownloadTask>()
    /**
     * Waiting tasks in arrival order. scheduleTasks starts them from index 0.
     */
    val pendingTasks = ArrayList<DownloadTask>()
    /**
     * This limit is only checked when promoting from pendingTasks. For example, 1 running and 5
     * waiting lets 2 more start.
     */
    const val maxConcurrent = 3
    @JvmField
    var progressEvents = ArrayList<ProgressEvent>()
    /**
     * Bound to the main looper. runOnMainThread uses it to post work from other threads.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One shared client that createTask hands to every task it builds.
     */
    val okHttpClient = OkHttpClient()

    /**
     * Starts a one-second tick on first use of this object, with the first tick at once. Each
     * tick runs scheduleTasks on the main thread.
     */
    init {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scheduleTasks() }, { it.printStackTrace() })
    }

    /**
     * Returns the share_receive folder under the app's private files directory and creates it when
     * missing. With no app context it returns an empty string, so paths built from it start at the
     * separator.
     */
    fun getDownloadDir(): String {
        val context = TheApplicationLite.appContext ?: return ""
        val dir = File(context.filesDir, "share_receive")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * Same as getDownloadDir but for the m3u8 subfolder. mkdirs also creates share_receive when it
     * is missing.
     */
    fun getM3u8Dir(): String {
        val context = TheApplicationLite.appContext ?: return ""
        val dir = File(context.filesDir, "share_receive/m3u8")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun buildCompletePath(url: String): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        val hash = md5Hex(url)
        val base = getDownloadDir() + File.separator + hash
        return if (ext.isNotEmpty()) "$base.$ext" else base
    }

    /**
     * Builds the partial-file name for the same URL: the same hash with a .tmp suffix. A restarted
     * download therefore continues from what an earlier run left.
     */
    fun buildTempPath(url: String): String {
        val hash = md5Hex(url)
        val base = getDownloadDir() + File.separator + hash
        return "$base.tmp"
    }

    /**
     * Builds a per-URL folder for M3U8 downloads; createTask adds index.m3u8 inside it.
     */
    fun buildSavePath(url: String): String {
        val hash = md5Hex(url)
        return getM3u8Dir() + File.separator + hash
    }

    /**
     * Returns the lower-case hex MD5 of the string's bytes in the platform default charset. If MD5
     * is unavailable, it falls back to the decimal String hashCode, which is shorter and can
     * collide.
     */
    fun md5Hex(content: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val hash = digest.digest(content.toByteArray())
            val sb = StringBuilder(hash.size * 2)
            for (b in hash) {
                // Masking before shifting recovers the high nibble from the sign-extended Int.
                // Byte 0xAB becomes 0xA0, then 0xA, written as 'a'; the next line writes 'b' from
                // the low nibble.
                sb.append(Character.forDigit((b.toInt() and 0xF0).ushr(4), 16))
                sb.append(Character.forDigit(b.toInt() and 0xF, 16))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            content.hashCode().toString()
        }
    }

    /**
     * Any URL containing .m3u8, even in its query string, gets an M3u8DownloadTask saving under
     * buildSavePath. All other URLs get a PartialFileDownloadTask that writes to the .tmp path and
     * later renames to the complete path. The task is only built here; enqueue puts it in the
     * queue.
     */
    fun createTask(type: Int, id: String, url: String, referer: String): DownloadTask {
        val client = okHttpClient
        return if (url.contains(".m3u8")) {
            val savePath = buildSavePath(url) + File.separator + "index.m3u8"
            M3u8DownloadTask(client, url, id, savePath, referer, type)
        } else {
            val completePath = buildCompletePath(url)
            val tempPath = buildTempPath(url)
            PartialFileDownloadTask(client, url, id, tempPath, completePath, referer, type)
        }
    }

    /**
     * Searches running tasks before waiting ones and returns the first match, or null.
     */
    fun findTask(fileId: String): DownloadTask? {
        for (task in activeTasks) {
            if (task.fileId == fileId) return task
        }
        for (task in pendingTasks) {
            if (task.fileId == fileId) return task
        }
        return null
    }

    /**
     * Same search as findTask, but by exact URL string.
     */
    fun findTaskByUrl(url: String): DownloadTask? {
        for (task in activeTasks) {
            if (task.url == url) return task
        }
        for (task in pendingTasks) {
            if (task.url == url) return task
        }
        return null
    }

    /**
     * Pauses every running task and drops every waiting one, sending a type 7 event with the last
     * percent and zero speed for each. Waiting tasks are removed without being paused.
     */
    fun clearAll() {
        for (task in activeTasks) {
            task.pause()
            DownloadQueue.dispatchStatus(ProgressEvent(
                type = 7,
                fileId = task.fileId,
                url = task.url,
                percent = task.percent,
                speed = 0L
            ))
        }
        // The list is cleared only after the loop, because removing from an ArrayList while
        // iterating it throws ConcurrentModificationException.
        activeTasks.clear()
        for (task in pendingTasks) {
            DownloadQueue.dispatchStatus(ProgressEvent(
                type = 7,
                fileId = task.fileId,
                url = task.url,
                percent = task.percent,
                speed = 0L
            ))
        }
        pendingTasks.clear()
    }

    /** Stops the file's task; its record keeps status 3 (paused) and resumes through DownloadQueue.resumeRecord. */
    fun pause(fileId: String) = removeTask(fileId)

    /**
     * Pauses and removes the first task with this fileId, checking running tasks first. If a
     * running task matches, the waiting list is not searched. No event is sent and no record is
     * written here.
     */
    fun removeTask(fileId: String) {
        var task: DownloadTask? = null
        for (t in activeTasks) {
            if (t.fileId == fileId) { task = t; break }
        }
        if (task != null) {
            task.pause()
            activeTasks.remove(task)
            return
        }
        var pendingTask: DownloadTask? = null
        for (t in pendingTasks) {
            if (t.fileId == fileId) { pendingTask = t; break }
        }
        if (pendingTask != null) {
            pendingTask.pause()
            pendingTasks.remove(pendingTask)
        }
    }

    /**
     * Queues a new task (state 4) and schedules it at once while fewer than maxConcurrent run.
     */
    fun enqueue(to: DownloadTask) {
        to.failures = 4
        pendingTasks.add(to)
        // A type 1 event with zero percent and zero speed announces the queued task.
        DownloadQueue.dispatchStatus(ProgressEvent(1, to.fileId, to.url, 0f, 0L))
        // When every slot is busy, the task waits for a later tick.
        if (activeTasks.size < maxConcurrent) {
            scheduleTasks()
        }
    }

    /**
     * Runs the runnable inline when already on the main thread. Otherwise it posts the runnable,
     * which then runs after this call returns.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Returns the first completion event recorded for the file. An empty fileId returns null
     * without searching.
     */
    fun findProgressEvent(fileId: String): ProgressEvent? {
        if (fileId.isEmpty()) return null
        for (event in progressEvents) {
            if (event.fileId == fileId) return event
        }
        return null
    }

    /**
     * Called by the tick on the main thread and by enqueue. It works in three steps: take out
     * tasks whose failures value is no longer 1 or 5, save each one's outcome, then fill free
     * slots from pendingTasks. Database reads and writes run inline on the calling thread.
     */
    fun scheduleTasks() {
        val completedTasks = ArrayList<DownloadTask>()
        for (task in activeTasks) {
            // Values 1 and 5 keep the task in its slot and refresh its speed. Any other value,
            // such as 2 or 3, ends the task here.
            if (task.failures == 1 || task.failures == 5) {
                task.reportSpeed()
            } else {
                completedTasks.add(task)
            }
        }

        // Removal happens in a second pass, for the same reason as in clearAll.
        for (task in completedTasks) {
            activeTasks.remove(task)
        }

        for (task in completedTasks) {
            val failures = task.failures
            val referer = task.referer
            val taskType = task.index
            var status: Int

            // Maps the task's end state to a record status. 2 gives 1 plus a type 5 event at 100
            // percent, 3 gives 4, and every other value gives 3, the status pause leaves.
            when (failures) {
                2 -> {
                    val progressEvent = ProgressEvent(
                        type = 5,
                        fileId = task.fileId,
                        url = task.url,
                        percent = 100.0f,
                        speed = 0L
                    )
                    progressEvents.add(progressEvent)
                    DownloadQueue.dispatchStatus(progressEvent)

                    val activity = ActivityTracker.activityRef?.get()
                    // A completion toast shows only when a tracked activity is alive, at least one
                    // activity is visible, and it is not the player activity named here. Toasts
                    // are also limited to one every 30 seconds through
                    // ToastHelper.lastToastTimeMillis, so a second completion 10 s after a toast
                    // shows nothing.
                    if (activity != null &&
                        !activity.isDestroyed &&
                        ActivityTracker.visibleCount > 0 &&
                        activity.javaClass.canonicalName != "com.quadevik.player.pcore.LpVideoPlayActivityLite") {
                        val now = System.currentTimeMillis()
                        if (now - ToastHelper.lastToastTimeMillis >= 30000) {
                            ToastHelper.lastToastTimeMillis = now
                            Analytics2.showToast(R.string.t_download_complete)
                        }
                    }
                    Analytics2.logEvent("download_suc_and", null)

                    // For task type 2, an extra event also logs the referer as its value.
                    if (taskType == 2) {
                        val params = com.appsflyer.internal.u1fb3_2.ᗉ("value", referer)
                        Analytics2.logEvent("browser_download_suc_and", params)
                    }
                    status = 1
                }
                3 -> {
                    // The same type 2 logging happens on failure, with the task's errorMessage
                    // added as code.
                    if (taskType == 2) {
                        val params = com.appsflyer.internal.u1fb3_2.ᗉ("value", referer)
                        params.put("code", task.errorMessage)
                        Analytics2.logEvent("browser_download_fail_and", params)
                    }
                    status = 4
                }
                else -> {
                    status = 3
                }
            }

            // Writes the final status back to the stored records of this file
            val recordDao = DownloadQueue.getRecordDao()
            if (recordDao != null) {
                // Loads every record with this fileId, so each stored copy of the file is updated.
                // A null fileId binds NULL, which an = comparison in SQL never matches.
                val query = RoomSQLiteQuery.acquire("select * from table_download_record where fileid=?", 1)
                val taskFileId = task.fileId
                if (taskFileId == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, taskFileId)
                }
                val database = recordDao.database
                // Room throws here if this blocking query runs inside a suspending transaction.
                database.assertNotSuspendingTransaction()
                val cursor = database.query(query)
                // The cursor and query are released in finally, even when getColumnIndexOrThrow
                // throws for a missing column.
                val records = try {
                    val idColumn = cursor.getColumnIndexOrThrow("id")
                    val createTimeColumn = cursor.getColumnIndexOrThrow("create_time")
                    val nameColumn = cursor.getColumnIndexOrThrow("name")
                    val fileIdColumn = cursor.getColumnIndexOrThrow("fileid")
                    val urlColumn = cursor.getColumnIndexOrThrow("url")
                    val sizeColumn = cursor.getColumnIndexOrThrow("size")
                    val localPathColumn = cursor.getColumnIndexOrThrow("local_path")
                    val widthColumn = cursor.getColumnIndexOrThrow("width")
                    val heightColumn = cursor.getColumnIndexOrThrow("height")
                    val iconUrlColumn = cursor.getColumnIndexOrThrow("icon_url")
                    val statusColumn = cursor.getColumnIndexOrThrow("status")
                    val linkIdColumn = cursor.getColumnIndexOrThrow("link_id")
                    val userIdColumn = cursor.getColumnIndexOrThrow("userId")
                    val channelIdColumn = cursor.getColumnIndexOrThrow("channelId")
                    val privacyColumn = cursor.getColumnIndexOrThrow("privacy")
                    val refererColumn = cursor.getColumnIndexOrThrow("referer")
                    val fromColumn = cursor.getColumnIndexOrThrow("from")
                    val mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type")
                    val durationColumn = cursor.getColumnIndexOrThrow("duration")
                    val platformColumn = cursor.getColumnIndexOrThrow("platform")
                    val list = ArrayList<DownloadItem>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idColumn)
                        val createTime = cursor.getLong(createTimeColumn)
                        val name = if (cursor.isNull(nameColumn)) null else cursor.getString(nameColumn)
                        val recordFileId = if (cursor.isNull(fileIdColumn)) null else cursor.getString(fileIdColumn)
                        val url = if (cursor.isNull(urlColumn)) null else cursor.getString(urlColumn)
                        val size = cursor.getLong(sizeColumn)
                        val localPath = if (cursor.isNull(localPathColumn)) null else cursor.getString(localPathColumn)
                        val width = cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)
                        val iconUrl = if (cursor.isNull(iconUrlColumn)) null else cursor.getString(iconUrlColumn)
                        val recordStatus = cursor.getInt(statusColumn)
                        val linkId = if (cursor.isNull(linkIdColumn)) null else cursor.getString(linkIdColumn)
                        val userId = if (cursor.isNull(userIdColumn)) null else cursor.getString(userIdColumn)
                        val channelId = if (cursor.isNull(channelIdColumn)) null else cursor.getString(channelIdColumn)
                        val privacy = cursor.getInt(privacyColumn)
                        val recordReferer = if (cursor.isNull(refererColumn)) null else cursor.getString(refererColumn)
                        val from = cursor.getInt(fromColumn)
                        val mimeType = if (cursor.isNull(mimeTypeColumn)) null else cursor.getString(mimeTypeColumn)
                        val duration = cursor.getLong(durationColumn)
                        val platform = if (cursor.isNull(platformColumn)) null else cursor.getString(platformColumn)
                        list.add(DownloadItem(id, createTime, name, recordFileId, url, size, localPath, width, height,
                            iconUrl, recordStatus, linkId, userId, channelId, privacy, recordReferer, from, mimeType,
                            duration, platform))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // On success, each record gets a fresh createTime and the complete path. When its
                // URL was empty it takes the local path, except for m3u8 paths, and it takes
                // totalBytes when no size was stored.
                for (item in records) {
                    item.status = status
                    if (status == 1) {
                        item.createTime = System.currentTimeMillis()
                        item.localPath = task.completePath
                        if (item.url.isNullOrEmpty() && !task.completePath.contains(".m3u8")) {
                            item.url = item.localPath
                        }
                        if (item.size == 0L) {
                            item.size = task.totalBytes
                        }
                    }
                    val items = arrayOf(item)
                    database.assertNotSuspendingTransaction()
                    // Each record is saved in its own transaction through the DAO's save adapter.
                    database.beginTransaction()
                    try {
                        recordDao.saveAdapter.handleMultiple(items)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
        }

        // One type 6 event with empty ids tells listeners the task set changed. It is sent once
        // per tick, however many tasks ended.
        if (completedTasks.isNotEmpty()) {
            DownloadQueue.dispatchStatus(ProgressEvent(
                type = 6,
                fileId = "",
                url = "",
                percent = 0.0f,
                speed = 0L
            ))
        }

        var activeCount = activeTasks.size
        if (activeCount < maxConcurrent) {
            var pendingCount = pendingTasks.size
            if (pendingCount != 0) {
                // Starts as many tasks as free slots allow, oldest first. For example, 0 running
                // and 2 waiting starts both.
                val count = Math.min(maxConcurrent - activeCount, pendingCount)
                for (i in 0 until count) {
                    val task = pendingTasks.removeAt(0)
                    activeTasks.add(task)
                    // execute runs before the status write. The stored record and the in-memory
                    // record are then both set to 0, the running status.
                    task.execute()
                    val fileId = task.fileId
                    val recordDao = DownloadQueue.getRecordDao()
                    recordDao?.updateStatus(0, fileId)
                    val records = DownloadQueue.findRecord(fileId)
                    if (records != null) {
                        records.status = 0
                    }
                }
            }
        }
    }
}
