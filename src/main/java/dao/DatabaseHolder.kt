package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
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
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }
}
