/*
 * Records a MediaItem as a row in the Room table table_play_history and logs the outcome of that
 * write. apply reads the item's file info to choose a lookup key and skips all database work when
 * the u1fb3_2 check returns true. Otherwise it queries rows of type 0 by file id or by path,
 * inserting a new row when none match or updating the first match. accept only writes debug logs.
 * apply ignores mode and returns its input, so the three shared companion instances differ only in
 * what accept logs.
 */
package app.playhistory

import android.util.Log
import app.player.MediaItem
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.bumptech.glide.u1fb3_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.quadevik.player.app.db.DatabaseHolder
import androidx.room.util.getColumnIndexOrThrow
import history.PlayHistoryEntity
import app.debug.DebugFlags
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * Functional interface implementations for play history operations.
 */
class PlayHistoryRecorder(@JvmField val mode: Int) : Function<Any, Any>, Consumer<Any> {
    /**
     * Logs only when DebugFlags.enabled is set; mode 1 logs success, and every other mode,
     * including mode 2 used by HISTORY_UPDATE_FALLBACK, logs the error text.
     */
    override fun accept(t: Any) {
        when (mode) {
            1 -> { // HISTORY_UPDATE_SUCCESS
                if (DebugFlags.enabled) Log.i("iplayer_lite", "play data update success")
            }
            else -> { // HISTORY_UPDATE_ERROR
                if (DebugFlags.enabled) Log.i("iplayer_lite", "play data update error")
            }
        }
    }
    /**
     * The cast throws ClassCastException for any input that is not a MediaItem; database
     * exceptions are not caught here and reach the caller.
     */
    override fun apply(t: Any): Any {
        val mi = t as MediaItem
        var addr = mi.path
        var sp = mi.fileInfo
        val entry = sp != null
        // Without fileInfo, linkId, fileId, userId and channelId stay empty strings, and both the
        // lookup key and the thumbnail are mi.path.
        var lp = ""
        var dp = ""
        var cp = addr
        var np = ""
        var kp = ""
        if (entry) {
            lp = sp!!.linkId
            dp = sp.fileId
            // With fileInfo, its path replaces mi.path for both the lookup and the stored row.
            addr = sp.path
            cp = sp.thumbnail
            // An empty thumbnail falls back to the file path: thumbnail "" with path /a.mp4 stores
            // /a.mp4 as the thumbnail.
            if (cp.isEmpty()) {
                cp = addr
            }
            np = sp.userId
            kp = sp.channelId
        }
        // This choice follows dp, while the query below follows entry, so a fileInfo with an empty
        // fileId is checked by path but queried by _fileId with an empty string.
        val exists = if (dp.isEmpty()) {
            u1fb3_2.ℑ(addr)
        } else {
            u1fb3_2.ᔢ(dp)
        }
        // A true result skips the whole write, and mi passes through unchanged.
        if (!exists) {
            val app = TheApplicationLite.instance
            val db = DatabaseHolder.getDatabase()
            // A null database or DAO also skips the write, with no log.
            if (db != null) {
                val eventDao = db.tbaEventDao()
                if (eventDao != null) {
                    // The cast throws ClassCastException if the DAO's database is a different
                    // RoomDatabase subclass.
                    val roomDb: RoomDatabase = eventDao.database as AppDatabase_Impl
                    var entries: ArrayList<PlayHistoryEntity>
                    // Query existing entry
                    if (entry) {
                        // Acquires a pooled statement with two bind slots; the finally block below
                        // releases it after the cursor is closed.
                        val stmt = RoomSQLiteQuery.acquire(
                            "select * from table_play_history where _fileId=? and _type=?",
                            2
                        )
                        stmt.bindString(1, dp)
                        // Only rows with _type 0 are considered, matching the type written on
                        // insert below.
                        stmt.bindLong(2, 0)
                        roomDb.assertNotSuspendingTransaction()
                        val cursor = roomDb.query(stmt)
                        try {
                            // getColumnIndexOrThrow fails for a missing column, so these names
                            // must match the table schema.
                            val idIdx = getColumnIndexOrThrow(cursor, "id")
                            val linkIdIdx = getColumnIndexOrThrow(cursor, "_linkId")
                            val fileIdIdx = getColumnIndexOrThrow(cursor, "_fileId")
                            val pathIdx = getColumnIndexOrThrow(cursor, "_path")
                            val thumbIdx = getColumnIndexOrThrow(cursor, "_thumbnail")
                            val nameIdx = getColumnIndexOrThrow(cursor, "_name")
                            val resIdx = getColumnIndexOrThrow(cursor, "_resolution")
                            val sizeIdx = getColumnIndexOrThrow(cursor, "_size")
                            val timeIdx = getColumnIndexOrThrow(cursor, "_updateTime")
                            val durIdx = getColumnIndexOrThrow(cursor, "_duration")
                            val posIdx = getColumnIndexOrThrow(cursor, "_progress")
                            val typeIdx = getColumnIndexOrThrow(cursor, "_type")
                            val fromIdx = getColumnIndexOrThrow(cursor, "_from")
                            val uidIdx = getColumnIndexOrThrow(cursor, "_userId")
                            val cidIdx = getColumnIndexOrThrow(cursor, "_channelId")
                            val mimeIdx = getColumnIndexOrThrow(cursor, "mime_type")
                            val platIdx = getColumnIndexOrThrow(cursor, "platform")
                            val count = cursor.count
                            // Presized to the row count; an empty cursor leaves entries empty,
                            // which selects the insert path.
                            entries = ArrayList(count)
                            while (cursor.moveToNext()) {
                                val hId = cursor.getInt(idIdx)
                                // Text columns are checked with isNull so that SQL NULL becomes a
                                // Kotlin null; numeric columns are read directly.
                                val hLink = if (cursor.isNull(linkIdIdx)) null else cursor.getString(linkIdIdx)
                                val hFile = if (cursor.isNull(fileIdIdx)) null else cursor.getString(fileIdIdx)
                                val hPath = if (cursor.isNull(pathIdx)) null else cursor.getString(pathIdx)
                                val hThumb = if (cursor.isNull(thumbIdx)) null else cursor.getString(thumbIdx)
                                val hName = if (cursor.isNull(nameIdx)) null else cursor.getString(nameIdx)
                                val hRes = if (cursor.isNull(resIdx)) null else cursor.getString(resIdx)
                                val hSize = cursor.getLong(sizeIdx)
                                val hTime = cursor.getLong(timeIdx)
                                val hDur = cursor.getLong(durIdx)
                                val hPos = cursor.getLong(posIdx)
                                val hType = cursor.getInt(typeIdx)
                                val hFrom = cursor.getInt(fromIdx)
                                val hUid = if (cursor.isNull(uidIdx)) null else cursor.getString(uidIdx)
                                val hCid = if (cursor.isNull(cidIdx)) null else cursor.getString(cidIdx)
                                val hMime = if (cursor.isNull(mimeIdx)) null else cursor.getString(mimeIdx)
                                val hPlat = if (cursor.isNull(platIdx)) null else cursor.getString(platIdx)
                                entries.add(PlayHistoryEntity(hId, hLink, hFile, hPath, hThumb, hName, hRes, hSize, hTime, hDur, hPos, hType, hFrom, hUid, hCid, hMime, hPlat))
                            }
                        } finally {
                            // Runs even when reading throws, so the cursor is always closed before
                            // the statement goes back to Room's pool.
                            cursor.close()
                            stmt.release()
                        }
                    } else {
                        val stmt = RoomSQLiteQuery.acquire(
                            "select * from table_play_history where _path=? and _type=?",
                            2
                        )
                        // Binding null makes _path=? match no row under SQL comparison rules, so a
                        // null path always leads to an insert.
                        if (addr == null) {
                            stmt.bindNull(1)
                        } else {
                            stmt.bindString(1, addr)
                        }
                        stmt.bindLong(2, 0)
                        roomDb.assertNotSuspendingTransaction()
                        val cursor = roomDb.query(stmt)
                        try {
                            // Same column mapping as the fileId query above; a schema change must
                            // be made in both copies.
                            val idIdx = getColumnIndexOrThrow(cursor, "id")
                            val linkIdIdx = getColumnIndexOrThrow(cursor, "_linkId")
                            val fileIdIdx = getColumnIndexOrThrow(cursor, "_fileId")
                            val pathIdx = getColumnIndexOrThrow(cursor, "_path")
                            val thumbIdx = getColumnIndexOrThrow(cursor, "_thumbnail")
                            val nameIdx = getColumnIndexOrThrow(cursor, "_name")
                            val resIdx = getColumnIndexOrThrow(cursor, "_resolution")
                            val sizeIdx = getColumnIndexOrThrow(cursor, "_size")
                            val timeIdx = getColumnIndexOrThrow(cursor, "_updateTime")
                            val durIdx = getColumnIndexOrThrow(cursor, "_duration")
                            val posIdx = getColumnIndexOrThrow(cursor, "_progress")
                            val typeIdx = getColumnIndexOrThrow(cursor, "_type")
                            val fromIdx = getColumnIndexOrThrow(cursor, "_from")
                            val uidIdx = getColumnIndexOrThrow(cursor, "_userId")
                            val cidIdx = getColumnIndexOrThrow(cursor, "_channelId")
                            val mimeIdx = getColumnIndexOrThrow(cursor, "mime_type")
                            val platIdx = getColumnIndexOrThrow(cursor, "platform")
                            val count = cursor.count
                            entries = ArrayList(count)
                            while (cursor.moveToNext()) {
                                val hId = cursor.getInt(idIdx)
                                val hLink = if (cursor.isNull(linkIdIdx)) null else cursor.getString(linkIdIdx)
                                val hFile = if (cursor.isNull(fileIdIdx)) null else cursor.getString(fileIdIdx)
                                val hPath = if (cursor.isNull(pathIdx)) null else cursor.getString(pathIdx)
                                val hThumb = if (cursor.isNull(thumbIdx)) null else cursor.getString(thumbIdx)
                                val hName = if (cursor.isNull(nameIdx)) null else cursor.getString(nameIdx)
                                val hRes = if (cursor.isNull(resIdx)) null else cursor.getString(resIdx)
                                val hSize = cursor.getLong(sizeIdx)
                                val hTime = cursor.getLong(timeIdx)
                                val hDur = cursor.getLong(durIdx)
                                val hPos = cursor.getLong(posIdx)
                                val hType = cursor.getInt(typeIdx)
                                val hFrom = cursor.getInt(fromIdx)
                                val hUid = if (cursor.isNull(uidIdx)) null else cursor.getString(uidIdx)
                                val hCid = if (cursor.isNull(cidIdx)) null else cursor.getString(cidIdx)
                                val hMime = if (cursor.isNull(mimeIdx)) null else cursor.getString(mimeIdx)
                                val hPlat = if (cursor.isNull(platIdx)) null else cursor.getString(platIdx)
                                entries.add(PlayHistoryEntity(hId, hLink, hFile, hPath, hThumb, hName, hRes, hSize, hTime, hDur, hPos, hType, hFrom, hUid, hCid, hMime, hPlat))
                            }
                        } finally {
                            cursor.close()
                            stmt.release()
                        }
                    }
                    // One timestamp serves as updateTime for both the insert and the update path.
                    val now = System.currentTimeMillis()
                    if (entries.isEmpty()) {
                        // The id is passed as 0 and the type as 0; mi.fileSize goes to the size
                        // column and mi.size to the duration column, the same mapping the update
                        // path uses.
                        val newEntry = PlayHistoryEntity(
                            0, lp, dp, addr, cp, mi.name, mi.resolution,
                            mi.fileSize, now, mi.size, mi.playPosition, 0,
                            mi.fromType, np, kp, mi.mimeType, mi.platform
                        )
                        roomDb.assertNotSuspendingTransaction()
                        // The transaction commits only if setTransactionSuccessful runs; when the
                        // insert throws, that call is skipped and endTransaction rolls back.
                        roomDb.beginTransaction()
                        try {
                            eventDao.insertAdapter.insert(arrayOf(newEntry))
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                        if (DebugFlags.enabled) Log.i("iplayer_lite", "add video history")
                    } else {
                        // When several rows match, only the first one returned is updated, and the
                        // others keep their old values.
                        val existing = entries[0]
                        // Only time, path, name, size, progress, duration and thumbnail are
                        // refreshed; linkId, fileId, resolution, from, userId, channelId, mime
                        // type and platform keep their stored values.
                        existing.updateTime = now
                        existing.path = addr
                        existing.name = mi.name
                        existing.size = mi.fileSize
                        existing.progress = mi.playPosition
                        existing.duration = mi.size
                        existing.thumbnail = cp
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            // Writes the changed entity back using the same commit-or-rollback
                            // pattern as the insert.
                            eventDao.updateAdapter.handleMultiple(arrayOf(existing))
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                        if (DebugFlags.enabled) Log.i("iplayer_lite", "update video history")
                    }
                }
            }
        }
        // Returned even when nothing was written, so later steps always receive the original item.
        return mi
    }
    /**
     * apply behaves the same in all three instances; accept logs success only for
     * HISTORY_UPDATE_SUCCESS, while ERROR and FALLBACK both log the error text.
     */
    companion object {
        @JvmField
        val HISTORY_UPDATE_ERROR = PlayHistoryRecorder(0)
        @JvmField
        val HISTORY_UPDATE_SUCCESS = PlayHistoryRecorder(1)
        @JvmField
        val HISTORY_UPDATE_FALLBACK = PlayHistoryRecorder(2)
    }
}
