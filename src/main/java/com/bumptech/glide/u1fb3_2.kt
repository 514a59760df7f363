/*
 * Holds static helpers, callable from Java, for a media player's record store and its screens.
 * Most of them work on table_video_mgr_record through playHistoryDao. Two helpers check whether a
 * file id or a URL has a row with _privacy=1. ᾳ inserts or updates a row for a played item: it
 * merges into existing rows through ᗖ, and it stops early when ᱴ finds a row with non-zero
 * privacy. The other helpers open the share-receive screen, build guide asset specs, open shared
 * preferences, read parcels, do small bit arithmetic and fetch the platform emoji set. The
 * database helpers need DatabaseHolder to hold a database.
 */
package com.bumptech.glide

import dao.DownloadDao
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.db.AppDatabase
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
import app.core.startActivity
import app.dialog.AssetFileSpec
import app.player.BaseFileItem
import app.player.MediaItem
import androidx.room.RoomSQLiteQuery
import app.landpage.LinkExtrasAction
import java.util.ArrayList
import java.util.Collections

abstract class u1fb3_2 {

    companion object {

        @JvmStatic
        fun ѯ(activity: Activity, linkId: String, platform: String, kind: Int) {
            // LinkExtrasAction takes its arguments in the order link id, kind, platform, which is
            // not the parameter order here.
            activity.startActivity(LpShareReceiveActivityLite::class.java, LinkExtrasAction(linkId, kind, platform))
        }

        @JvmStatic
        fun Գ(value: Int, shift: Int): Int {
            return value shr shift and 31
        }

        @JvmStatic
        fun ആ(value: Int, slot: Int): Int {
            return value shl (slot % 10 * 3 + 1)
        }

        @JvmStatic
        fun ኆ(context: Context): SharedPreferences {
            // Mode 0 is private mode. The file name is the package name followed by _preferences.
            return context.getSharedPreferences("${context.packageName}_preferences", 0)
        }

        @JvmStatic
        fun ᔢ(fileId: String): Boolean {
            val instance = TheApplicationLite.instance
            val database: AppDatabase = DatabaseHolder.getDatabase()!!
            val videoMgrRecordDao = database.playHistoryDao()
            val query = RoomSQLiteQuery.acquire("select * from table_video_mgr_record where _fileId=? and _privacy=1", 1)
            if (fileId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, fileId)
            }
            val roomDb = videoMgrRecordDao.database
            // Room throws here if the call is made inside a suspending transaction.
            roomDb.assertNotSuspendingTransaction()
            val cursor: Cursor = roomDb.query(query)
            val list = try {
                DownloadDao.readRows(cursor)
            } finally {
                cursor.close()
                query.release()
            }
            return !list.isEmpty()
        }

        @JvmStatic
        fun ᗄ(context: Context): ArrayList<AssetFileSpec> {
            return arrayListOf(
                AssetFileSpec("guide/broguide1/index.json", "guide/broguide1/images", context.getString(R.string.t_bro_guide_1_txt)),
                AssetFileSpec("guide/broguide2/index.json", "guide/broguide2/images", context.getString(R.string.t_bro_guide_2_txt)),
                AssetFileSpec("guide/broguide3/index.json", "guide/broguide3/images", context.getString(R.string.t_bro_guide_3_txt)),
                AssetFileSpec("guide/broguide4/index.json", "guide/broguide4/images", context.getString(R.string.t_bro_guide_4_txt))
            )
        }

        @JvmStatic
        fun ᗖ(list: ArrayList<FileEntity>, source: FileEntity) {
            for (record in list) {
                record.run {
                    fileId = source.fileId
                    updateTime = System.currentTimeMillis()
                    name = source.name
                    privacy = source.privacy
                    size = source.size
                    if (mimeType.isNullOrEmpty()) {
                        mimeType = source.mimeType
                    }
                    if (duration == 0L) {
                        duration = source.duration
                    }
                    if (!source.resolution.isNullOrEmpty()) {
                        resolution = source.resolution
                    }
                    if (!source.thumbnail.isNullOrEmpty()) {
                        thumbnail = source.thumbnail
                    }
                }
            }
        }

        // Returns the platform's emoji consistency set only when every entry is an int array.
        @JvmStatic
        fun ᦠ(): Set<*> {
            // Uses reflection, so a missing class or method, a throwing call, or a result that is
            // not a Set all give an empty set.
            return try {
                (Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) as? Set<*>)?.let { set ->
                    if (set.all { it is IntArray }) set else Collections.emptySet<Any>()
                } ?: Collections.emptySet<Any>()
            } catch (e: Throwable) {
                Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun ᯇ(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // A non-zero leading int means a value follows and the creator reads it, while 0 means
            // null. The writer must have written that int first.
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        @JvmStatic
        fun ᱴ(list: ArrayList<FileEntity>): Boolean {
            // Returns true if any record has non-zero privacy. An empty list gives false, so ᾳ
            // goes on to insert.
            return if (list.isEmpty()) {
                false
            } else {
                list.any { it.privacy != 0 }
            }
        }

        @JvmStatic
        fun ᾳ(playInfo: MediaItem) {
            val fileBean = playInfo.fileInfo
            val str = fileBean?.fileId ?: ""
            val isEmpty = TextUtils.isEmpty(str)
            val instance = TheApplicationLite.instance
            val database: AppDatabase = DatabaseHolder.getDatabase()!!
            val videoMgrRecordDao = database.playHistoryDao()
            val fileDao = if (isEmpty) {
                videoMgrRecordDao.findByUrl(playInfo.path)
            } else {
                videoMgrRecordDao.findByFileId(str)
            }
            if (ᱴ(fileDao)) {
                return
            }
            val isVideoItem = playInfo is BaseFileItem
            // Only a BaseFileItem provides fileSize and resolution. Other items store size 0 and
            // an empty resolution.
            val size = if (isVideoItem) playInfo.fileSize else 0L
            val resolution = if (isVideoItem) playInfo.resolution else ""
            // With no file id, the entity uses the local path as both url and thumbnail. Otherwise
            // it takes the link, user, thumbnail and path from fileInfo.
            val fileDao2 = if (isEmpty) {
                FileEntity(0, "", "", "", "", playInfo.name, playInfo.path,
                    size, playInfo.date, System.currentTimeMillis(),
                    playInfo.size, resolution, playInfo.path, 0, 0, 1, 2,
                    playInfo.mimeType, playInfo.platform)
            } else {
                val linkId = fileBean?.linkId ?: ""
                val userId = fileBean?.userId ?: ""
                val thumbnailUrl = fileBean?.thumbnail ?: ""
                val url = fileBean?.path ?: ""
                FileEntity(0, linkId, userId, "", str, playInfo.name, url,
                    size, playInfo.date, System.currentTimeMillis(),
                    playInfo.size, resolution, thumbnailUrl, 0, 2, 1, 0,
                    playInfo.mimeType, playInfo.platform)
            }
            if (fileDao.isEmpty()) {
                videoMgrRecordDao.insert(fileDao2)
            } else {
                ᗖ(fileDao, fileDao2)
                videoMgrRecordDao.update(fileDao)
            }
            val database1 = DatabaseHolder.getDatabase()
            if (database1 != null) {
                val tbaEventDao = database1.tbaEventDao()
                if (tbaEventDao != null) {
                    val roomDb = tbaEventDao.database
                    roomDb.assertNotSuspendingTransaction()
                    val deleteStatement = tbaEventDao.fileIdStatement
                    val statement = deleteStatement.acquire()
                    statement.bindString(1, str)
                    // The delete runs in its own transaction. The finally block ends it and
                    // releases the pooled statement even when execution throws.
                    roomDb.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        roomDb.setTransactionSuccessful()
                    } finally {
                        roomDb.endTransaction()
                        deleteStatement.release(statement)
                    }
                }
            }
        }

        @JvmStatic
        fun ℑ(path: String): Boolean {
            val instance = TheApplicationLite.instance
            val database: AppDatabase = DatabaseHolder.getDatabase()!!
            val videoMgrRecordDao = database.playHistoryDao()
            val query = RoomSQLiteQuery.acquire("select * from table_video_mgr_record where _url=? and _privacy=1", 1)
            if (path == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, path)
            }
            val roomDb = videoMgrRecordDao.database
            roomDb.assertNotSuspendingTransaction()
            val cursor: Cursor = roomDb.query(query)
            val list = try {
                DownloadDao.readRows(cursor)
            } finally {
                cursor.close()
                query.release()
            }
            return !list.isEmpty()
        }
    }

    abstract fun સ(reason: Int)

    abstract fun ᜯ(typeface: Typeface, flag: Boolean)
}
