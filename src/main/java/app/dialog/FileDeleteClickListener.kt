/*
 * Handles the two buttons of the file delete PopupDialog. Action 0 deletes the dialog's FileInfo
 * from the download records, from disk and from the tba event rows for its path. It then removes
 * the item from the HomeFragment list and refreshes the history header. Any other action only
 * closes the dialog.
 */
package app.dialog

import android.view.View
import app.home.HomeFragment
import com.facebook.appevents.u19a0_2
import com.quadevik.player.app.db.AppDatabase_Impl
import com.moloco.sdk.acm.db.uc97_2
import java.io.File
import model.FileInfo
import com.quadevik.player.app.db.DatabaseHolder

class FileDeleteClickListener(val dialog: PopupDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.cancel()
                // The callback must be a u19a0_2 whose Գ is the HomeFragment; a null callback only
                // closes the dialog.
                val binder = dialog.callback as u19a0_2? ?: return
                val file = dialog.content as FileInfo
                val fragment = binder.Գ as HomeFragment
                // remove the download record inside a transaction
                val dao = DatabaseHolder.getDatabase()?.downloadRecordDao()
                if (dao != null) {
                    val files = arrayOf(file)
                    val db = dao.database as AppDatabase_Impl
                    db.assertNotSuspendingTransaction()
                    db.beginTransaction()
                    try {
                        // handleMultiple takes an array, so the single file is wrapped; the
                        // transaction commits only if it returns normally.
                        dao.deletionAdapter.handleMultiple(files)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
                try {
                    // A null path or any other exception here is printed, and the database and
                    // list cleanup still runs.
                    File(file.path).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // delete the rows stored for this path
                val path = file.path
                val tbaDao = DatabaseHolder.getDatabase()?.tbaEventDao()
                if (tbaDao != null) {
                    val db = tbaDao.database as AppDatabase_Impl
                    db.assertNotSuspendingTransaction()
                    val pool = tbaDao.deleteByPathStatement as uc97_2
                    val statement = pool.acquire()
                    // A null path binds SQL NULL instead of a string.
                    if (path == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, path)
                    }
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                        pool.release(statement)
                    }
                }
                fragment.adapter.removeItem(binder.ℑ)
                fragment.adapter.notifyDataSetChanged()

                // When no videos remain, the importer switches to its empty state.
                if (fragment.adapter.videoCount == 0) {
                    fragment.importer.setEmpty(true)
                }
                ((fragment.viewModelLazy.value as app.home.TopMenuController).headerLazy.value as app.home.HistoryBinder).refresh()
            }

            else -> {
                dialog.cancel()
            }
        }
    }


}
