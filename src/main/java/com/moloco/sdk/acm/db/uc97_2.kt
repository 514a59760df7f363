/*
 * Gives Room one reusable precompiled statement whose SQL text is picked by kind when the object
 * is built, so a single class serves the DAOs' updates and deletes. Each caller binds the ?
 * placeholders in the order they appear in its text before it executes.
 */
package com.moloco.sdk.acm.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The DAOs' shared statements, one SQL text per kind. */
class uc97_2(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {
    /**
     * Room calls this when it first needs the statement. Kind 8, any negative kind and any kind
     * above 11 all fall to the else branch, the delete by fileid.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE table_download_record SET status = ? WHERE fileid = ?"
        1 -> "DELETE FROM table_download_record WHERE status = ?"
        2 -> "DELETE FROM table_play_history WHERE _path = ?"
        3 -> "DELETE FROM table_play_history WHERE _fileId = ?"
        4 -> "DELETE FROM table_play_history WHERE _type = ?"
        5 -> "UPDATE table_video_mgr_record SET _name = ?, _duration = ? WHERE _url = ?"
        6 -> "DELETE FROM table_video_mgr_record WHERE _privacy = 0 AND _like = 0"
        7 -> "DELETE FROM table_custom_event"
        9 -> "UPDATE table_video_mgr_record SET _updateTime = ?, _privacy = ? WHERE _url = ?"
        // Every row whose status equals the bound value is moved to status 3.
        10 -> "UPDATE table_download_record SET status = 3 WHERE status = ?"
        // Binding (4, 2), for example, sets status 4 on all rows whose status is neither 0 nor 2.
        11 -> "UPDATE table_download_record SET status = ? WHERE status NOT IN (0, ?)"
        else -> "DELETE FROM table_download_record WHERE fileid = ?"
    }
}
