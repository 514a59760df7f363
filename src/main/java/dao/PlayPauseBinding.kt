/*
 * Holds a Room database and one StatementAdapter built from it with argument 3.
 */
package dao

import androidx.room.RoomDatabase
import support.StatementAdapter

/** DAO of table_user_channel (AppDatabase.userChannelDao()). */
class PlayPauseBinding(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = StatementAdapter(database, 3)
}
