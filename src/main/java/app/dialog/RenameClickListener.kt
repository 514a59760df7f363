/*
 * Handles the rename dialog's cancel and confirm taps: code 0 cancels, and any other code
 * validates the trimmed name and renames the folder. An empty name, or one another folder already
 * uses, keeps the dialog open and shows a toast. Otherwise the dialog closes, the new name is
 * written in a transaction and the folder's row in the home list is refreshed.
 */
package app.dialog

import android.view.View
import app.core.Analytics
import app.data.AppDatabaseHolder
import app.video.dialog.VideoDialog
import app.home.HomeFragment
import com.lite.tera.iplayerbox.R

class RenameClickListener(
    private val videoDialog: VideoDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> videoDialog.cancel()
            else -> {
                // Whitespace is trimmed, so "  Trips " is checked and stored as "Trips", and an
                // all-space entry counts as empty.
                val str = videoDialog.binding.nameEdit.text.toString().trim()
                if (str.isEmpty()) {
                    Analytics.toast(R.string.t_fname_empty_hint)
                } else {
                    val nameResNum =
                        AppDatabaseHolder.getDatabase()?.folderDao()?.countByName(str) ?: 0
                    if (nameResNum > 0) {
                        Analytics.toast(R.string.t_fname_exists)
                    } else {
                        videoDialog.cancel()
                        val owner = videoDialog.owner
                        // Without an owner the dialog still closes, but nothing is renamed.
                        if (owner != null) {
                            val folder = videoDialog.folder
                            val homeFragment = owner.Գ as HomeFragment
                            // The in-memory name changes even when the DAO is unavailable, and the
                            // adapter is notified either way.
                            folder.name = str
                            val folderDao = AppDatabaseHolder.getDatabase()?.folderDao()
                            if (folderDao != null) {
                                val entities = arrayOf(folder)
                                val db = folderDao.database
                                db.assertNotSuspendingTransaction()
                                db.beginTransaction()
                                try {
                                    folderDao.updateAdapter.handleMultiple(entities)
                                    db.setTransactionSuccessful()
                                } finally {
                                    db.endTransaction()
                                }
                            }
                            homeFragment.adapter.notifyItemChanged(owner.ℑ)
                        }
                    }
                }
            }
        }
    }
}
