/*
 * Gives Room's open helper the version 2 schema: createAllTables builds seven tables,
 * dropAllTables removes the same seven by name, and onValidateSchema accepts whatever schema the
 * file has. Table and column names must match the queries that use them, such as the read of id,
 * timestamp and data from table_tba_event in u1b05_2.
 */
package com.moloco.sdk.acm.db

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/** The schema of AppDatabase (version 2): creates and drops its tables for Room's open helper. */
class u1f2e_2(val database: RoomDatabase) : RoomOpenHelper.Delegate(2) {

    /**
     * IF NOT EXISTS makes each statement do nothing for a table already present, so a repeated
     * call keeps existing rows.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_download_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL, `name` TEXT, `fileid` TEXT, `url` TEXT, `size` INTEGER NOT NULL, `local_path` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `icon_url` TEXT, `status` INTEGER NOT NULL, `link_id` TEXT, `userId` TEXT, `channelId` TEXT, `privacy` INTEGER NOT NULL, `referer` TEXT, `from` INTEGER NOT NULL, `mime_type` TEXT, `duration` INTEGER NOT NULL, `platform` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_play_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT, `_fileId` TEXT, `_path` TEXT, `_thumbnail` TEXT, `_name` TEXT, `_resolution` TEXT, `_size` INTEGER NOT NULL, `_updateTime` INTEGER NOT NULL, `_duration` INTEGER NOT NULL, `_progress` INTEGER NOT NULL, `_type` INTEGER NOT NULL, `_from` INTEGER NOT NULL, `_userId` TEXT, `_channelId` TEXT, `mime_type` TEXT, `platform` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_video_mgr_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT, `_userId` TEXT, `_channelId` TEXT, `_fileId` TEXT, `_name` TEXT, `_url` TEXT, `_size` INTEGER NOT NULL, `_time` INTEGER NOT NULL, `_updateTime` INTEGER NOT NULL, `_duration` INTEGER NOT NULL, `_resolution` TEXT, `_thumbnail` TEXT, `_like` INTEGER NOT NULL, `_like_from` INTEGER NOT NULL, `_privacy` INTEGER NOT NULL, `_privacy_from` INTEGER NOT NULL, `mime_type` TEXT, `platform` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_user_channel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_linkId` TEXT, `_userId` TEXT, `_channelId` TEXT, `_sub` INTEGER NOT NULL, `_name` TEXT, `_email` TEXT, `_avatar` TEXT, `_time` INTEGER NOT NULL, `_type` INTEGER NOT NULL, `platform` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_custom_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `platform` TEXT)")
        // Stores the analytics payloads; data is nullable TEXT, which is why the reader maps a
        // null value to "{}".
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_tba_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `platform` TEXT, `data` TEXT)")
        // Every column of this table is NOT NULL, so an insert without path, name or resolution
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_import_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT NOT NULL, `time` INTEGER NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // This list must match createAllTables: a table left out here would survive a reset with
        // its old schema, because its create uses IF NOT EXISTS.
        for (table in listOf("table_download_record", "table_play_history", "table_video_mgr_record",
                "table_user_channel", "table_custom_event", "table_tba_event", "table_import_data")) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    /**
     * Nothing is seeded after creation, so a new database starts with all tables empty.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    // No table is observed, so the invalidation tracker is not started here.
    override fun onOpen(db: SupportSQLiteDatabase) {}

    /**
     * Always reporting valid means a database whose tables differ from these statements opens as
     * it is, and any mismatch shows up only when a query runs.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
