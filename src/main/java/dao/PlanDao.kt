/*
 * PlanDao keeps a Room database and builds its adapters and statements lazily, each on first use.
 * updateStatus takes a statement from its pool, binds the status and the file id, runs the update
 * inside a transaction and returns the statement. The database must be assigned before any lazy
 * member or updateStatus is touched, or the lateinit read throws.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.moloco.sdk.acm.db.uc97_2

/** DAO of table_download_record (AppDatabase.videoMgrRecordDao()). */
class PlanDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: EntityInsertionAdapter<Any>
    lateinit var deleteAdapter: EntityDeletionOrUpdateAdapter<Any>
    val saveAdapter by lazy { DaoAdapter(database, 2) }
    /** Deletes the records of one status. */
    val pool by lazy { uc97_2(database, 1) }
    private val statusStatement by lazy { uc97_2(database, 0) }
    val deleteByFileIdStatement by lazy { uc97_2(database, 8) }

    fun updateStatus(status: Int, fileId: String) {
        // Room's guard against running this blocking update inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val statement = statusStatement.acquire()
        statement.bindLong(1, status.toLong())
        statement.bindString(2, fileId)
        try {
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            // Handing the statement back in finally returns it to its pool even when the update
            // throws.
            statusStatement.release(statement)
        }
    }
}
