/*
 * Deletes one download item, either after a confirmation dialog (kind 0) or at once (any other
 * kind). The delete path runs in order: the stored record, the rows stored under the item's path,
 * the adapter row, cached progress events for its fileId, then the downloaded data. It then
 * publishes a status-7 event, starts the download worker and reports the new item count. Each
 * database step is skipped silently when the database or its DAO is null.
 */
package app.download

import com.quadevik.player.app.db.AppDatabase_Impl
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.DatabaseHolder
import app.dialog.PopupDialog
import app.download2.DownloadQueue as DownloadManager
import app.download2.DownloadTaskManager as DownloadRegistry
import app.download2.ProgressEvent
import entity.DownloadItem
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.core.deleteIfExists as deleteFile
import java.io.File
import java.util.ArrayList

/** Delete action for one item: kind 0 asks for confirmation, any other kind deletes. */
class DeleteItemAction(val owner: LocalVideoPanel, val item: DownloadItem, val position: Int, val kind: Int) :
        () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // --- Prompt-before-delete variant: show confirmation dialog ---
                val ctx = owner.fragment.getSafeActivity() ?: return
                val msg = ctx.getString(R.string.t_delete_one_file)
                val dialog = PopupDialog(ctx, msg)
                // The dialog's callback is a new action with kind 1, so after confirmation the
                // same item and position reach the delete branch.
                dialog.callback = DeleteItemAction(owner, item, position, 1)
                dialog.show()
            }
            else -> {
                // --- Immediate-delete variant (invoked after user confirms dialog) ---

                // Delete the stored record of the item
                val presenter = owner.presenterProvider.invoke() as DownloadState?
                if (presenter != null) {
                    if (presenter.ᵍ != null) {
                        val database = DatabaseHolder.getDatabase()
                        if (database != null) {
                            val recordDao = database.videoMgrRecordDao()
                            if (recordDao != null) {
                                val items = arrayOf(item)
                                val db: RoomDatabase = recordDao.database as AppDatabase_Impl
                                // Room throws here when called on the main thread unless the
                                // database allows main-thread queries, so this branch expects a
                                // background thread.
                                db.assertNotMainThread()
                                db.beginTransaction()
                                try {
                                    recordDao.deleteAdapter.handleMultiple(items)
                                    db.setTransactionSuccessful()
                                } finally {
                                    // Ending without setTransactionSuccessful rolls the delete
                                    // back, so a failing delete leaves the record in place and
                                    // rethrows.
                                    db.endTransaction()
                                }
                            }
                        }
                    }
                }

                // Delete the rows stored under this path
                val filePath = item.path
                val eventDatabase = DatabaseHolder.getDatabase()
                if (eventDatabase != null) {
                    val eventDao = eventDatabase.tbaEventDao()
                    if (eventDao != null) {
                        val roomDb: RoomDatabase = eventDao.database as AppDatabase_Impl
                        roomDb.assertNotMainThread()
                        val shared: SharedSQLiteStatement = eventDao.deleteByPathStatement as com.moloco.sdk.acm.db.uc97_2
                        val statement = shared.acquire()
                        // A null path is bound as SQL NULL, because bindString does not take null.
                        if (filePath == null) {
                            statement.bindNull(1)
                        } else {
                            statement.bindString(1, filePath)
                        }
                        roomDb.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                            // Releasing in finally returns the shared statement for reuse even
                            // when the delete throws.
                            shared.release(statement)
                        }
                    }
                }

                // Remove from UI list
                val adapter = owner.getAdapter()
                adapter.removeItem(position)
                adapter.notifyItemRemoved(position)
                // Rows after the removed one shift up and must be rebound. Example: with 10 items
                // left after removing position 3, positions 3 to 9 (7 rows) are refreshed.
                adapter.notifyItemRangeChanged(position, adapter.itemCount - position)

                val manager = DownloadManager
                val videoId = item.fileId
                val fullURL = item.url

                // Clean up cached progress events
                val remainingEvents = ArrayList<ProgressEvent>()
                // Builds a new list holding only events for other fileIds, then replaces the
                // registry's list rather than changing it in place.
                for (event in DownloadRegistry.progressEvents) {
                    if (videoId != (event as ProgressEvent).fileId) {
                        remainingEvents.add(event)
                    }
                }
                DownloadRegistry.progressEvents = remainingEvents

                // Remove the downloaded data: playlists through the manager, single files directly
                if (!fullURL.isEmpty()) {
                    // URLs ending in .m3u8 are handled through their task in the manager. Other
                    // URLs have the file at the path built from the URL deleted. An empty URL
                    // skips both.
                    if (fullURL.endsWith(".m3u8")) {
                        val task = DownloadRegistry.findTaskByUrl(fullURL)
                        DownloadManager.syncInfoFile(task, false)
                    } else {
                        val tempPath = DownloadRegistry.buildCompletePath(fullURL)
                        File(tempPath).deleteFile()
                    }
                }

                // Publish the removal event and start the worker
                DownloadManager.dispatchStatus(ProgressEvent(7, videoId, fullURL, 0.0f, 0L))
                DownloadManager.startWorker(manager)

                // Report the new item count
                val listener = owner.countListener
                if (listener != null) {
                    // The count is read after removeItem, so it already excludes the deleted item.
                    listener.onCountChanged(owner.getAdapter().itemCount)
                }
            }
        }
    }
}
