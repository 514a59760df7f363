/*
 * Counts and empties table_custom_event. count runs a COUNT(*) query and reads its single cell,
 * and clearAll runs the statement from uc97_2 kind 7 inside a transaction.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.moloco.sdk.acm.db.uc97_2

/** DAO of table_custom_event (AppDatabase.customEventDao()). */
class ActionBinding(@JvmField val database: RoomDatabase) {
    private val clearStatement = uc97_2(database, 7)

    fun count(): Long {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_custom_event", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // A cursor with no row gives 0 instead of throwing.
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun clearAll() {
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        try {
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            // Released in finally, so the statement is handed back even when the delete fails.
            clearStatement.release(statement)
        }
    }
}
