package dao

import androidx.room.RoomDatabase
import com.moloco.sdk.acm.db.uc97_2
import support.StatementAdapter

/** DAO of table_play_history (AppDatabase.tbaEventDao()). */
class BrowserNavViews(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = StatementAdapter(database, 0)
    @JvmField val updateAdapter = DaoAdapter(database, 4)
    @JvmField val deleteAdapter = DaoAdapter(database, 3)
    @JvmField val deleteByPathStatement = uc97_2(database, 2)
    @JvmField val fileIdStatement = uc97_2(database, 3)
    /** Deletes the rows of one _type. */
    @JvmField val pool = uc97_2(database, 4)
}
