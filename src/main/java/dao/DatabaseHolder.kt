/*
 * Reads table_import_data. countByName counts the rows whose name matches exactly. queryAll maps
 * every row to FileInfo, newest time first, using the column names StatementAdapter.COLUMNS gives
 * for table 2. Inserts go through insertAdapter.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import model.FileInfo
import support.StatementAdapter

/** DAO of table_import_data (AppDatabase.importDataDao()). */
class DatabaseHolder(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = StatementAdapter(database, 2)

    fun countByName(name: String): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_import_data WHERE name = ?", 1)
        query.bindString(1, name)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // COUNT(*) yields one row; the 0 covers a cursor that has none.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Home's list: the imported videos, the latest import first. */
    fun queryAll(): List<FileInfo> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM table_import_data ORDER BY time DESC", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // Names are turned into indices once, before the loop, so a renamed column throws
            // here.
            val index = StatementAdapter.COLUMNS.getValue(2).map { cursor.getColumnIndexOrThrow(it) }
            val list = ArrayList<FileInfo>(cursor.count)
            while (cursor.moveToNext()) {
                // Strings are read with getString directly, unlike the history reader. Index order
                // follows the FileInfo constructor: an int, two strings, two longs, a string, then
                // a long.
                list.add(FileInfo(cursor.getInt(index[0]), cursor.getString(index[1]), cursor.getString(index[2]),
                    cursor.getLong(index[3]), cursor.getLong(index[4]), cursor.getString(index[5]), cursor.getLong(index[6])))
            }
            return list
        } finally {
            cursor.close()
            // The pooled query goes back after the cursor closes, also when a read throws.
            query.release()
        }
    }
}
