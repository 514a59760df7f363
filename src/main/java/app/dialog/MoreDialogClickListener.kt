/*
 * Handles taps on the download sheet's close, delete and lock rows, chosen by the action code
 * given at construction. Close and delete cancel the dialog, and delete also calls onDeleteClick.
 * Any other code cancels the dialog and then moves the item into the private space. When both
 * private-space secrets are stored, it updates or writes a play-history record for the item's URL,
 * deletes event rows keyed by its path, shows a toast and logs an event; otherwise it opens the
 * privacy screen. All database work runs inside onClick, in explicit transactions.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.core.Analytics
import com.quadevik.player.app.db.DatabaseHolder
import app.download.DownloadItem
import entity.FileEntity
import app.prefs.AppPrefs
import app.lite.viewbind.AppUtils
import com.lite.tera.iplayerbox.R

class MoreDialogClickListener(
    private val downloadDialog: DownloadMoreDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Code 0 only closes the sheet.
            0 -> downloadDialog.cancel()
            1 -> {
                downloadDialog.cancel()
                downloadDialog.onDeleteClick?.invoke()
            }

            else -> {
                // The sheet is cancelled before the secrets check, so it closes whichever way the
                // check goes.
                downloadDialog.cancel()
                // The private space needs both a password and its second secret before items can be moved in
                if (AppPrefs.personalSpacePwd.length > 0 && AppPrefs.personalSpaceSafePwd.length > 0) {
                    downloadDialog.onLockClick?.invoke()
                    (downloadDialog.item as DownloadItem).apply {
                        val fileDao = DatabaseHolder.getDatabase()!!.playHistoryDao()
                        // recordList holds the history rows whose URL matches; it is reused below
                        // to choose between insert and update.
                        val recordList = fileDao.findByUrl(url)
                        if (com.bumptech.glide.u1fb3_2.ᱴ(recordList)) {
                            // In this branch the history row is changed through the prepared
                            // privacyStatement, whose arguments are 1 the current time, 2 the
                            // value 1 and 3 the URL, or NULL when the URL is null.
                            val recordDao = DatabaseHolder.getDatabase()!!.playHistoryDao()
                            val now = System.currentTimeMillis()
                            val db = recordDao.database
                            db.assertNotSuspendingTransaction()
                            val updateStatement = recordDao.privacyStatement
                            // The finally block ends the transaction first, so a failed update
                            // rolls back, and then releases the acquired statement even when the
                            // update throws.
                            val statement = updateStatement.acquire()
                            statement.bindLong(1, now)
                            statement.bindLong(2, 1)
                            val key = url
                            if (key == null) {
                                statement.bindNull(3)
                            } else {
                                statement.bindString(3, key)
                            }
                            db.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                                updateStatement.release(statement)
                            }
                            val filePath = path
                            // Rows keyed by the file path are deleted from the event table in
                            // their own transaction; this step is skipped when getDatabase()
                            // returns null here.
                            val pathDao = DatabaseHolder.getDatabase()?.tbaEventDao()
                            if (pathDao != null) {
                                val pathDb = pathDao.database
                                pathDb.assertNotSuspendingTransaction()
                                val pathStatement = pathDao.deleteByPathStatement
                                val pathStmt = pathStatement.acquire()
                                if (filePath == null) {
                                    pathStmt.bindNull(1)
                                } else {
                                    pathStmt.bindString(1, filePath)
                                }
                                pathDb.beginTransaction()
                                try {
                                    pathStmt.executeUpdateDelete()
                                    pathDb.setTransactionSuccessful()
                                } finally {
                                    pathDb.endTransaction()
                                    pathStatement.release(pathStmt)
                                }
                            }
                        } else {
                            // Resolution string: width 1280 and height 720 give "1280x720", while
                            // a 0 in either gives an empty string.
                            val wh = if (width != 0 && height != 0) "${width}x${height}" else ""
                            // The new entity gets id 0 and the current time as its timestamp; an
                            // empty path falls back to fallbackPath, so path "" stores
                            // fallbackPath while "/a.mp4" is kept.
                            val fileEntity = FileEntity(
                                0,
                                extra1,
                                extra2,
                                extra3,
                                url,
                                title,
                                if (path.length == 0) fallbackPath else path,
                                size,
                                duration,
                                System.currentTimeMillis(),
                                0L,
                                wh,
                                thumbnail,
                                0,
                                1,
                                1,
                                3,
                                extra4,
                                extra5
                            )
                            // With no matching rows the new entity is inserted; otherwise the
                            // matched rows are passed with fileEntity to ᗖ and written back in one
                            // update call.
                            if (recordList.isEmpty()) {
                                fileDao.insert(fileEntity)
                            } else {
                                com.bumptech.glide.u1fb3_2.ᗖ(recordList, fileEntity)
                                fileDao.update(recordList)
                            }
                            val filePath = path
                            // The same path cleanup as the first branch, run after the history
                            // write.
                            val pathDao = DatabaseHolder.getDatabase()?.tbaEventDao()
                            if (pathDao != null) {
                                val pathDb = pathDao.database
                                pathDb.assertNotSuspendingTransaction()
                                val pathStatement = pathDao.deleteByPathStatement
                                val pathStmt = pathStatement.acquire()
                                if (filePath == null) {
                                    pathStmt.bindNull(1)
                                } else {
                                    pathStmt.bindString(1, filePath)
                                }
                                pathDb.beginTransaction()
                                try {
                                    pathStmt.executeUpdateDelete()
                                    pathDb.setTransactionSuccessful()
                                } finally {
                                    pathDb.endTransaction()
                                    pathStatement.release(pathStmt)
                                }
                            }
                        }

                        // Runs after either branch's database writes, giving one toast and one
                        // logged event per move.
                        Analytics.showToast(R.string.t_move_private)
                        Analytics.logEvent("Personalvault_add_source_and", hashMapOf("value" to "downloadpage"))
                    }
                } else {
                    // Without both secrets the privacy screen opens instead; the cast requires the
                    // dialog's host context to be an Activity.
                    val activity = downloadDialog.hostContext as Activity
                    AppUtils.openPrivacyScreen(activity)
                }
            }
        }
    }
}
