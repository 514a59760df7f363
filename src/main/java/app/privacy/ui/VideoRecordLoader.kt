package app.privacy.ui

import android.database.Cursor
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.quadevik.player.app.db.AppDatabase
import dao.DownloadDao
import androidx.room.util.getColumnIndexOrThrow
import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.rxjava3.functions.Function as AdEventListener

object VideoRecordLoader : AdEventListener<String, List<FileEntity>> {
    override fun apply(input: String): List<FileEntity> {
        val app = TheApplicationLite.instance
        val database: AppDatabase = DatabaseHolder.getDatabase()!!
        val dao: DownloadDao = database.playHistoryDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from table_video_mgr_record where _privacy=1 order by _updateTime desc",
            0
        )
        val db: RoomDatabase = dao.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        val list = try {
            val idIndex = getColumnIndexOrThrow(cursor, "_id")
            val linkIdIndex = getColumnIndexOrThrow(cursor, "_linkId")
            val userIdIndex = getColumnIndexOrThrow(cursor, "_userId")
            val channelIdIndex = getColumnIndexOrThrow(cursor, "_channelId")
            val fileIdIndex = getColumnIndexOrThrow(cursor, "_fileId")
            val nameIndex = getColumnIndexOrThrow(cursor, "_name")
            val urlIndex = getColumnIndexOrThrow(cursor, "_url")
            val sizeIndex = getColumnIndexOrThrow(cursor, "_size")
            val timeIndex = getColumnIndexOrThrow(cursor, "_time")
            val updateTimeIndex = getColumnIndexOrThrow(cursor, "_updateTime")
            val durationIndex = getColumnIndexOrThrow(cursor, "_duration")
            val resolutionIndex = getColumnIndexOrThrow(cursor, "_resolution")
            val thumbnailIndex = getColumnIndexOrThrow(cursor, "_thumbnail")
            val likeIndex = getColumnIndexOrThrow(cursor, "_like")
            val likeFromIndex = getColumnIndexOrThrow(cursor, "_like_from")
            val privacyIndex = getColumnIndexOrThrow(cursor, "_privacy")
            val privacyFromIndex = getColumnIndexOrThrow(cursor, "_privacy_from")
            val mimeTypeIndex = getColumnIndexOrThrow(cursor, "mime_type")
            val platformIndex = getColumnIndexOrThrow(cursor, "platform")
            val records = ArrayList<FileEntity>(cursor.count)
            while (cursor.moveToNext()) {
                records.add(
                    FileEntity(
                        cursor.getInt(idIndex),
                        if (cursor.isNull(linkIdIndex)) null else cursor.getString(linkIdIndex),
                        if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex),
                        if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex),
                        if (cursor.isNull(fileIdIndex)) null else cursor.getString(fileIdIndex),
                        if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                        if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex),
                        cursor.getLong(sizeIndex),
                        cursor.getLong(timeIndex),
                        cursor.getLong(updateTimeIndex),
                        cursor.getLong(durationIndex),
                        if (cursor.isNull(resolutionIndex)) null else cursor.getString(resolutionIndex),
                        if (cursor.isNull(thumbnailIndex)) null else cursor.getString(thumbnailIndex),
                        cursor.getInt(likeIndex),
                        cursor.getInt(likeFromIndex),
                        cursor.getInt(privacyIndex),
                        cursor.getInt(privacyFromIndex),
                        if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex),
                        if (cursor.isNull(platformIndex)) null else cursor.getString(platformIndex)
                    )
                )
            }
            records
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }
}
