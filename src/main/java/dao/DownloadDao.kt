/*
 * Stores table_video_mgr_record rows as FileEntity. Each of the three find methods runs a
 * one-argument select through find, which hands the open cursor to readRows. insert and update run
 * their adapters inside a Room transaction, so a failing update of a list rolls back the whole
 * list. readRows sits on the companion, so any cursor over this table with the same columns can be
 * read the same way.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.moloco.sdk.acm.db.uc97_2
import entity.FileEntity
import support.StatementAdapter

/** DAO of table_video_mgr_record (AppDatabase.playHistoryDao()). */
class DownloadDao(@JvmField val database: RoomDatabase) {
    @JvmField val insertAdapter = StatementAdapter(database, 1)
    @JvmField val updateAdapter = DaoAdapter(database, 6)
    @JvmField val deletionAdapter = DaoAdapter(database, 5)
    /** Sets _name and _duration of the rows with one _url. */
    @JvmField val updateStatement = uc97_2(database, 5)
    /** Deletes the rows that are neither private nor liked. */
    @JvmField val clearStatement = uc97_2(database, 6)
    /** Sets _updateTime and _privacy of the rows with one _url. */
    @JvmField val privacyStatement = uc97_2(database, 9)

    /**
     * The match is exact. No match gives an empty list, not null.
     */
    fun findByFileId(fileId: String): ArrayList<FileEntity> = find("select * from table_video_mgr_record where _fileId=?", fileId)

    fun findByLinkId(linkId: String): ArrayList<FileEntity> = find("select * from table_video_mgr_record where _linkId=?", linkId)

    fun findByUrl(url: String): ArrayList<FileEntity> = find("select * from table_video_mgr_record where _url=?", url)

    fun insert(entity: FileEntity) {
        database.assertNotSuspendingTransaction()
        database.runInTransaction { insertAdapter.insert(entity) }
    }

    fun update(entities: List<FileEntity>) {
        database.assertNotSuspendingTransaction()
        database.runInTransaction { updateAdapter.handleMultiple(entities) }
    }

    private fun find(sql: String, arg: String): ArrayList<FileEntity> {
        // Exactly one argument is bound, so each sql passed in must hold a single ?.
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindString(1, arg)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // readRows leaves the cursor open; find closes it in finally.
            return readRows(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    companion object {
        /** Every row of a table_video_mgr_record cursor, as FileEntity; a missing column throws. */
        @JvmStatic
        fun readRows(cursor: android.database.Cursor): ArrayList<FileEntity> {
            // COLUMNS entry 1 lists this table's 19 columns, in FileEntity constructor order.
            val index = StatementAdapter.COLUMNS.getValue(1).map { cursor.getColumnIndexOrThrow(it) }
            val list = ArrayList<FileEntity>(cursor.count)
            fun text(i: Int) = if (cursor.isNull(index[i])) null else cursor.getString(index[i])
            while (cursor.moveToNext()) {
                // Columns 0 and 13 to 16 are read as ints, 7 to 10 as longs, and the rest as
                // nullable strings.
                list.add(FileEntity(cursor.getInt(index[0]), text(1), text(2), text(3), text(4), text(5), text(6),
                    cursor.getLong(index[7]), cursor.getLong(index[8]), cursor.getLong(index[9]), cursor.getLong(index[10]),
                    text(11), text(12), cursor.getInt(index[13]), cursor.getInt(index[14]), cursor.getInt(index[15]),
                    cursor.getInt(index[16]), text(17), text(18)))
            }
            return list
        }
    }
}
