/*
 * Room migration that drops `table_video_action` if it is present and creates `table_import_data`
 * with an autoincrement id plus non-null path, name, size, duration, resolution and time columns.
 * The constructor passes its version numbers straight to Migration.
 */
package app.db.migration

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.debug.DebugFlags

/**
 * 数据库升级 1->2 的逻辑
 */
class ImportDataMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", "----------------检测到数据库升级  1 - 2")
        }

        // IF EXISTS and IF NOT EXISTS let both statements succeed whether or not each table is
        // already there.
        database.execSQL("DROP TABLE IF EXISTS `table_video_action`");

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `table_import_data` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `path` TEXT NOT NULL," +
                    " `name` TEXT NOT NULL," +
                    " `size` INTEGER NOT NULL," +
                    " `duration` INTEGER NOT NULL," +
                    " `resolution` TEXT NOT NULL," +
                    " `time` INTEGER NOT NULL" +
                    ")"
        )
    }
}
