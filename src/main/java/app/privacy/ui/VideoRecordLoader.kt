/*
 * RxJava function that ignores its string input. On the calling thread, it reads every row of
 * table_video_mgr_record marked _privacy=1, newest _updateTime first, and turns them into
 * FileEntity objects through DownloadDao.readRows.
 */
package app.privacy.ui

import android.database.Cursor
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.quadevik.player.app.db.AppDatabase
import dao.DownloadDao
import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.rxjava3.functions.Function as AdEventListener

object VideoRecordLoader : AdEventListener<String, List<FileEntity>> {
    override fun apply(input: String): List<FileEntity> {
        val app = TheApplicationLite.instance
        // Throws NullPointerException if the holder has no database yet.
        val database: AppDatabase = DatabaseHolder.getDatabase()!!
        val dao: DownloadDao = database.playHistoryDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from table_video_mgr_record where _privacy=1 order by _updateTime desc",
            0
        )
        val db: RoomDatabase = dao.database as AppDatabase_Impl
        // Room does not allow this blocking query inside a suspending transaction, so the check
        // fails at once in that case.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        val list = try {
            DownloadDao.readRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }
}
