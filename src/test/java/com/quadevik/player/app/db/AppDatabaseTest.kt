/*
 * Runs one Robolectric test over the shared database from DatabaseHolder, pairing each DAO it
 * hands out with the table it reaches. Rows go in through insert adapters, DAO methods or raw SQL.
 * They are checked by counting rows with the count helper or by reading them back through DAO
 * finders. Deletes through a prepared statement acquire it from the DAO, run it inside
 * runInTransaction and release it afterwards.
 */
package com.quadevik.player.app.db

import com.quadevik.player.app.db.entity.UserChannelEntity
import entity.FileEntity
import history.PlayHistoryEntity
import model.FileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import record.DownloadItem

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Meant for count(*) queries, which always give exactly one row, so moveToFirst lands on it;
     * use closes the cursor even when the read throws.
     */
    private fun AppDatabase.count(sql: String, vararg args: Any): Int =
        query(sql, arrayOf(*args)).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun eachDaoWritesAndReadsItsTable() {
        val db = DatabaseHolder.getDatabase()!!

        val downloads = db.videoMgrRecordDao()
        downloads.insertAdapter.insert(DownloadItem(0, 1L, "clip", "f1", "http://h/f1", 10L, null, 0, 0, null, 2,
            "l1", "u1", null, 0, null, 0, "video/mp4", 0L, "P"))
        downloads.updateStatus(1, "f1")
        assertEquals(1, db.count("select count(*) from table_download_record where fileid=? and status=?", "f1", 1))

        val vault = db.playHistoryDao()
        vault.insert(FileEntity(0, "l1", "u1", "", "v1", "clip", "", 10L, 1L, 2L, 0L, "", "", 0, 2, 1, 0, "video/mp4", "P"))
        val rows = vault.findByFileId("v1")
        rows[0].name = "renamed"
        vault.update(rows)
        assertEquals("renamed", vault.findByLinkId("l1").single().name)
        assertEquals(1, vault.findByFileId("v1").single().privacy)

        val history = db.tbaEventDao()
        history.insertAdapter.insert(PlayHistoryEntity(0, "l1", "v1", "/p", "", "clip", "", 10L, 1L, 5L, 2L, 0, 0,
            "u1", "", "video/mp4", "P"))
        assertEquals(1, db.count("select count(*) from table_play_history where _fileId=? and _type=?", "v1", 0))
        // The statement is bound to file id v1 and run in a transaction, and the count after it
        // must show the table empty, so the one row inserted above is the one it removes.
        val statement = history.fileIdStatement.acquire()
        statement.bindString(1, "v1")
        db.runInTransaction { statement.executeUpdateDelete() }
        history.fileIdStatement.release(statement)
        assertEquals(0, db.count("select count(*) from table_play_history"))

        db.importDataDao().insertAdapter.insert(FileInfo(0, "/p", "clip", 10L, 5L, "", 1L))
        assertEquals(1, db.importDataDao().countByName("clip"))
        // The row goes in through importDataDao and is deleted through downloadRecordDao, so the
        // count by name through importDataDao falls from 1 to 0 only if both reach the same table.
        db.downloadRecordDao().deletionAdapter.handle(FileInfo(1, "/p", "clip", 10L, 5L, "", 1L))
        assertEquals(0, db.importDataDao().countByName("clip"))

        db.userChannelDao().insertAdapter.insert(UserChannelEntity("l1", "u1", "c1", "name", "", "", "P", 0, 1, 0, 3L))
        assertEquals(1, db.count("select count(*) from table_user_channel where _type != 1 and _channelId=?", "c1"))

        // Written with raw SQL on the open helper, then counted and cleared through
        // customEventDao, so the checks cover the DAO's reads apart from any insert of its own.
        db.openHelper.writableDatabase.execSQL("insert into table_custom_event (timestamp, platform) values (?, ?)", arrayOf(1L, "P"))
        assertEquals(1L, db.customEventDao().count())
        db.customEventDao().clearAll()
        assertEquals(0L, db.customEventDao().count())
    }
}
