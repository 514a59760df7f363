/*
 * Reads and writes table_play_history. The adapters and statements are built once per database.
 * query maps each row to PlayHistoryEntity by looking up every column name that
 * StatementAdapter.COLUMNS lists for table 0. The cursor and the pooled query are both released in
 * finally, whatever the mapping throws.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.moloco.sdk.acm.db.uc97_2
import history.PlayHistoryEntity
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

    /** The history list: the most recently played rows first, at most limit of them. */
    fun query(limit: Int): List<PlayHistoryEntity> {
        val query = RoomSQLiteQuery.acquire("select * from table_play_history order by _updateTime desc limit ?", 1)
        query.bindLong(1, limit.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // Column indices are resolved by name before any row is read, so a missing column
            // throws here. Position i in this list feeds constructor argument i.
            val index = StatementAdapter.COLUMNS.getValue(0).map { cursor.getColumnIndexOrThrow(it) }
            val list = ArrayList<PlayHistoryEntity>(cursor.count)
            // A text column holding SQL NULL comes back as null.
            fun text(i: Int) = if (cursor.isNull(index[i])) null else cursor.getString(index[i])
            while (cursor.moveToNext()) {
                // Columns 0, 11 and 12 are read as ints, 7 to 10 as longs, and the rest as
                // nullable strings.
                list.add(PlayHistoryEntity(cursor.getInt(index[0]), text(1), text(2), text(3), text(4), text(5), text(6),
                    cursor.getLong(index[7]), cursor.getLong(index[8]), cursor.getLong(index[9]), cursor.getLong(index[10]),
                    cursor.getInt(index[11]), cursor.getInt(index[12]), text(13), text(14), text(15), text(16)))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
