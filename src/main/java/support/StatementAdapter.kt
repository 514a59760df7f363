/*
 * Builds Room insert statements for several tables from shared maps. createQuery takes the table
 * name from TABLES and the column names from COLUMNS. bind asks values() for the entity's fields
 * and binds them from index 1. COLUMNS and values() must stay in step: a column added to one but
 * not the other shifts values onto the wrong columns. The kind picks the table, but values() picks
 * fields by the entity's type, so the adapter's kind must match the entities passed in.
 */
package support

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.quadevik.player.app.db.entity.UserChannelEntity
import entity.FileEntity
import history.PlayHistoryEntity
import model.FileInfo
import record.DownloadItem

/**
 * Insert adapter of one table, chosen by kind: 0 play history, 1 video manager record, 2 import data,
 * 3 user channel, 11 download record. The id column goes in as nullif(?, 0), so an id of 0 is
 * assigned by SQLite.
 */
class StatementAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String {
        // getValue throws NoSuchElementException for a kind that is not in the map.
        val columns = COLUMNS.getValue(kind)
        // For example, kind 2 has 7 columns, which gives VALUES (nullif(?, 0),?,?,?,?,?,?). Only
        // the first placeholder, the key, is wrapped in nullif.
        return "INSERT OR ABORT INTO `${TABLES.getValue(kind)}` (${columns.joinToString(",") { "`$it`" }}) VALUES (nullif(?, 0)${",?".repeat(columns.size - 1)})"
    }

    /**
     * Binding starts at 1 because SQLite parameter indexes are one-based.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) = bindValues(statement, 1, values(entity))

    companion object {
        @JvmField
        val TABLES = mapOf(0 to "table_play_history", 1 to "table_video_mgr_record", 2 to "table_import_data",
            3 to "table_user_channel", 11 to "table_download_record")

        /** The columns of each table in the order of values(): the primary key first. */
        @JvmField
        val COLUMNS = mapOf(
            0 to listOf("id", "_linkId", "_fileId", "_path", "_thumbnail", "_name", "_resolution", "_size",
                "_updateTime", "_duration", "_progress", "_type", "_from", "_userId", "_channelId", "mime_type", "platform"),
            1 to listOf("_id", "_linkId", "_userId", "_channelId", "_fileId", "_name", "_url", "_size", "_time",
                "_updateTime", "_duration", "_resolution", "_thumbnail", "_like", "_like_from", "_privacy",
                "_privacy_from", "mime_type", "platform"),
            2 to listOf("id", "path", "name", "size", "duration", "resolution", "time"),
            3 to listOf("_id", "_linkId", "_userId", "_channelId", "_sub", "_name", "_email", "_avatar", "_time",
                "_type", "platform"),
            11 to listOf("id", "create_time", "name", "fileid", "url", "size", "local_path", "width", "height",
                "icon_url", "status", "link_id", "userId", "channelId", "privacy", "referer", "from", "mime_type",
                "duration", "platform"))

        // An entity of any other type throws, which fails the insert.
        @JvmStatic
        fun values(e: Any): List<Any?> = when (e) {
            is PlayHistoryEntity -> listOf(e.id, e.linkId, e.fileId, e.path, e.thumbnail, e.name, e.resolution, e.size,
                e.updateTime, e.duration, e.progress, e.type, e.from, e.userId, e.channelId, e.mimeType, e.platform)
            is FileEntity -> listOf(e.id, e.linkId, e.userId, e.channelId, e.fileId, e.name, e.url, e.size, e.time,
                e.updateTime, e.duration, e.resolution, e.thumbnail, e.like, e.likeFrom, e.privacy, e.privacyFrom,
                e.mimeType, e.platform)
            is FileInfo -> listOf(e.id, e.path, e.name, e.size, e.duration, e.resolution, e.time)
            is UserChannelEntity -> listOf(e.id, e.linkId, e.userId, e.channelId, e.sub, e.name, e.email, e.avatar,
                e.time, e.type, e.platform)
            is DownloadItem -> listOf(e.id, e.createTime, e.name, e.fileId, e.url, e.size, e.localPath, e.width,
                e.height, e.iconUrl, e.status, e.linkId, e.userId, e.channelId, e.privacy, e.referer, e.from,
                e.mimeType, e.duration, e.platform)
            else -> throw IllegalArgumentException("not an entity: $e")
        }

        /** Binds each value from index start on: NULL, text or integer. */
        @JvmStatic
        fun bindValues(statement: SupportSQLiteStatement, start: Int, values: List<Any?>) {
            // Each value goes to index start + i, so with start 1 the third value binds to index
            // 3. A value that is neither null nor a String must be a Number and is stored as a
            // long.
            values.forEachIndexed { i, v ->
                when (v) {
                    // A null binds SQL NULL, not 0.
                    null -> statement.bindNull(start + i)
                    is String -> statement.bindString(start + i, v)
                    else -> statement.bindLong(start + i, (v as Number).toLong())
                }
            }
        }
    }
}
