package app.privacy.ui

import android.database.Cursor
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.quadevik.player.app.db.AppDatabase
import dao.DownloadDao
import dbcursor.ColumnIndexHelper
import com.quadevik.player.app.db.DatabaseHolder
import dbquery.CursorHelper
import entity.FileEntity
import roomdb.AppRoomDatabase
import roomdb.SimpleSqlQuery
import io.reactivex.rxjava3.functions.Function as AdEventListener

object VideoRecordLoader : AdEventListener<String, List<FileEntity>> {
    override fun apply(input: String): List<FileEntity> {
        val app = TheApplicationLite.instance
        val database: AppDatabase = DatabaseHolder.getDatabase()!!
        val dao: DownloadDao = database.playHistoryDao()
        val query = SimpleSqlQuery.acquire(
            0,
            "select * from table_video_mgr_record where _privacy=1 order by _updateTime desc"
        )
        val db: AppRoomDatabase = dao.database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = CursorHelper.query(db, query)
        val list = try {
            val idIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_id")
            val linkIdIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_linkId")
            val userIdIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_userId")
            val channelIdIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_channelId")
            val fileIdIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_fileId")
            val nameIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_name")
            val urlIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_url")
            val sizeIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_size")
            val timeIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_time")
            val updateTimeIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_updateTime")
            val durationIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_duration")
            val resolutionIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_resolution")
            val thumbnailIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_thumbnail")
            val likeIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_like")
            val likeFromIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_like_from")
            val privacyIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_privacy")
            val privacyFromIndex = ColumnIndexHelper.requireColumnIndex(cursor, "_privacy_from")
            val mimeTypeIndex = ColumnIndexHelper.requireColumnIndex(cursor, "mime_type")
            val platformIndex = ColumnIndexHelper.requireColumnIndex(cursor, "platform")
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
