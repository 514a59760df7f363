/*
 * Handles taps on the items of a MoreDialog and picks the action by the type index given at
 * construction. Every branch first cancels the dialog. Types 1 to 3 then open a follow-up dialog
 * for the same FileInfo, and any other type adds the file to the private vault. That vault path
 * writes a FileEntity through the play history DAO, runs the event DAO's delete-by-path statement
 * for the same path inside a transaction, and reports with a toast and an analytics event.
 */
package app.dialog

import android.app.Activity
import android.view.View
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import app.core.Analytics
import com.quadevik.player.app.core.UiUtils
import com.quadevik.player.app.db.AppDatabase_Impl
import model.FileInfo
import entity.FileEntity
import app.lite.viewbind.AppUtils
import com.quadevik.player.app.menu.MoreDialog
import com.quadevik.player.app.db.DatabaseHolder
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase
import com.quadevik.player.app.text.StringHelper
import com.lite.tera.iplayerbox.R

class DialogItemClickListener(
    @JvmField val dialog: MoreDialog,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.cancel()
            }

            1 -> {
                dialog.cancel()
                val info = dialog.data as FileInfo
                val context = dialog.mContext
                // The new MoreDialog reuses the current dialog's items, passed on through
                // mInflater.
                val moreDialog = MoreDialog(context, info)
                moreDialog.mInflater = dialog.items as com.facebook.appevents.u19a0_2
                moreDialog.show()
            }

            2 -> {
                dialog.cancel()
                val info = dialog.data as FileInfo
                val context = dialog.mContext
                VideoInfoDialog(context, info).show()
            }

            3 -> {
                dialog.cancel()
                val info = dialog.data as FileInfo
                val context = dialog.mContext
                val popupDialog = PopupDialog(context, info)
                popupDialog.mFun = dialog.items as com.facebook.appevents.u19a0_2
                popupDialog.show()
            }

            else -> {
                dialog.cancel()
                val info = dialog.data as FileInfo
                // When this check on the path holds, the user goes to the privacy screen instead,
                // and nothing is written or logged.
                if (com.bumptech.glide.u1fb3_2.ℑ(info.path)) {
                    val url = LpPrivacySpaceSetPwdActivityLite.DEFAULT_VALUE
                    AppUtils.openPrivacyScreen(dialog.mContext as Activity)
                } else {
                    // The !! throws if DatabaseHolder has no database yet.
                    val database = DatabaseHolder.getDatabase()!!
                    val fileDao = database.playHistoryDao()
                    val list = fileDao.findByUrl(info.path)
                    // When this check on the looked-up rows holds, nothing is written, but the
                    // toast and event below still fire.
                    if (!com.bumptech.glide.u1fb3_2.ᱴ(list)) {
                        val path = info.path
                        val extension = UiUtils.getMimeSuffix(path)
                        val name = info.name
                        val currentTimeMillis = System.currentTimeMillis()
                        // The MIME type is built from the path's suffix; if getMimeSuffix gives
                        // mp4, the type is video/mp4.
                        val mimeType = StringHelper.concat("video/", extension)
                        val filePath = info.path
                        val size = info.size
                        val modified = info.time
                        val duration = info.duration
                        val cover = info.resolution
                        val vaultFile = FileEntity(
                            0, "", "", "", "", name, filePath, size, modified, currentTimeMillis,
                            duration, cover, filePath, 0, 0, 1, 2, mimeType, ""
                        )
                        // With no existing row for this URL, a new one is inserted. Otherwise the
                        // existing rows go to a helper together with the new entity and are then
                        // updated as a batch.
                        if (list.isEmpty()) {
                            fileDao.insert(vaultFile)
                        } else {
                            com.bumptech.glide.u1fb3_2.ᗖ(list, vaultFile)
                            fileDao.update(list)
                        }

                        val pathDatabase = DatabaseHolder.getDatabase()
                        if (pathDatabase != null) {
                            val pathDao = pathDatabase.tbaEventDao()
                            if (pathDao != null) {
                                val db: RoomDatabase = pathDao.database as AppDatabase_Impl
                                // Throws if a suspending transaction is active, the same check
                                // Room's generated DAO methods make before blocking work.
                                db.assertNotSuspendingTransaction()
                                val sharedStatement: SharedSQLiteStatement =
                                    pathDao.deleteByPathStatement as com.moloco.sdk.acm.db.uc97_2
                                // The shared statement must be released after use. The finally
                                // block ends the transaction and releases the statement even if
                                // the delete throws, and without setTransactionSuccessful the
                                // delete is rolled back.
                                val statement = sharedStatement.acquire()
                                statement.bindString(1, path)
                                db.beginTransaction()
                                try {
                                    statement.executeUpdateDelete()
                                    db.setTransactionSuccessful()
                                } finally {
                                    db.endTransaction()
                                    sharedStatement.release(statement)
                                }
                            }
                        }
                    }
                    Analytics.logToast(R.string.t_res_added_private)
                    // The event records the library as the source of the addition.
                    Analytics.logEventWithParams(
                        "Personalvault_add_source_and",
                        hashMapOf(
                            "value" to "library"
                        )
                    )
                }
            }
        }
    }
}
