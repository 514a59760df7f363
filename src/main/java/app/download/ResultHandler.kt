/*
 * Acts as a two-argument callback whose behaviour is picked by kind. Kind 1 forwards both lists to
 * a wrapped function, and kind 2 posts them to a banner listener's main handler. Kind 4 handles a
 * fetch result: it drops the task, emits a zero-progress event and starts the download once a URL
 * is known. Kind 9 removes a play-history row from the adapter, deletes its record in a
 * transaction, then rebinds the rows that shifted. All other kinds throw.
 */
package app.download

import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.Log
import com.quadevik.player.app.db.DatabaseHolder
import app.debug.DebugFlags
import app.download2.DownloadQueue
import app.download2.FileInfo
import app.download2.ProgressEvent
import app.entity.DownloadItem
import history.PlayHistoryEntity
import app.request.FetchRequest
import app.request.Task2
import app.history.LpHistoryAdapter
import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.quadevik.player.app.db.AppDatabase_Impl

// kind selects which two-argument callback this instance implements.
class ResultHandler(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Keeps only the item as the target, with kind 0; the adapter argument is not stored.
     */
    constructor(adapter: DownloadListAdapter2, item: DownloadItem) : this(item, 0)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0, 3, 8 -> throw UnsupportedOperationException("never constructed by the program, see ResultHandlerInternals.kt")
            1 -> {
                val ingData = p1 as List<*>
                val edData = p2 as List<*>
                (target as Function2<Any?, Any?, Any?>?)?.invoke(ingData, edData)
            }
            2 -> {
                val ingData = p1 as List<*>
                val edData = p2 as List<*>
                val listener = target as BannerLoadListener
                // Posting defers the listener's work to the looper of its main handler instead of
                // running it on the calling thread.
                listener.mainHandler.post(
                    io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(listener, ingData, edData, 18)
                )
            }
            4 -> {
                val task = p1 as Task2
                val data = p2 as FetchRequest
                // The task is removed from the queue's task list before its event is queued.
                DownloadQueue.tasks.remove(task)
                DownloadQueue.enqueueEvent(
                    ProgressEvent(
                        0,
                        data.fileId,
                        data.url,
                        0.0f,
                        0L
                    )
                )
                val url = data.url
                // With an empty URL, only the progress event is emitted and no download starts.
                if (url.length > 0) {
                    val fileInfo = target as FileInfo
                    fileInfo.url = url
                    // The URL is written into the target FileInfo before startDownload receives
                    // it.
                    DownloadQueue.startDownload(fileInfo)
                }
            }
            5, 6, 7 -> throw UnsupportedOperationException("library internals, see ResultHandlerInternals.kt")
            9 -> {
                val pos = p1 as Int
                val data = p2 as PlayHistoryEntity
                val activity = target as LpHistoryActivityLite
                val adapter: LpHistoryAdapter = activity.adapter
                // The row leaves the adapter before the database work; if getDatabase or
                // tbaEventDao returns null, only the UI removal happens.
                adapter.removeItem(pos)
                DatabaseHolder.getDatabase()
                    ?.tbaEventDao()
                    ?.let { dao ->
                        val entities = arrayOf(data)
                        // Deletes the history record inside a database transaction.
                        val db = dao.database as AppDatabase_Impl
                        db.assertNotSuspendingTransaction()
                        db.beginTransaction()
                        try {
                            dao.deleteAdapter.handleMultiple(entities)
                            db.setTransactionSuccessful()
                        } finally {
                            // Ending in finally commits only when setTransactionSuccessful was
                            // reached; an exception from the delete adapter rolls the transaction
                            // back.
                            db.endTransaction()
                        }
                    }
                adapter.notifyItemRemoved(pos)
                // As in the download list, rows from pos to the end rebind because their positions
                // dropped by one.
                adapter.notifyItemRangeChanged(pos, adapter.itemCount - pos)
            }
            else -> throw UnsupportedOperationException("never constructed by the program, see ResultHandlerInternals.kt")
        }
    }
}
