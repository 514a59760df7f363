/*
 * Exercises two DAOs of the shared database the way their callers use them. The play history is
 * read back newest first under a limit, and a vault row is marked private through a prepared
 * statement. Each test removes its rows at the end through the DAO's delete adapter.
 */
package dao

import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
import history.PlayHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbCallersTest {
    @Test
    fun historyListIsNewestFirstAndLimited() {
        val history = DatabaseHolder.getDatabase()!!.tbaEventDao()
        // Inserted out of time order (1, 3, 2), so query(2) must sort by that time to give newest,
        // then middle.
        for ((name, time) in listOf("old" to 1L, "newest" to 3L, "middle" to 2L)) {
            history.insertAdapter.insert(PlayHistoryEntity(0, "l", name, "/$name", "", name, "", 1L, time, 0L, 0L, 0, 0,
                "u", "", "video/mp4", "P"))
        }
        assertEquals(listOf("newest", "middle"), history.query(2).map { it.name })
        history.deleteAdapter.handleMultiple(history.query(3))
    }

    @Test
    fun vaultRowIsFoundByUrlAndMarkedPrivate() {
        val db = DatabaseHolder.getDatabase()!!
        val vault = db.playHistoryDao()
        vault.insert(FileEntity(0, "l", "u", "", "f", "clip", "/v.mp4", 1L, 1L, 1L, 0L, "", "", 1, 1, 0, 0, "video/mp4", "P"))
        val statement = vault.privacyStatement.acquire()
        // Bind order is update time 9, privacy flag 1, then the path of the row to match, as the
        // reads below confirm.
        statement.bindLong(1, 9L)
        statement.bindLong(2, 1)
        statement.bindString(3, "/v.mp4")
        db.runInTransaction { statement.executeUpdateDelete() }
        vault.privacyStatement.release(statement)
        val row = vault.findByUrl("/v.mp4").single()
        assertEquals(1, row.privacy)
        assertEquals(9L, row.updateTime)
        vault.deletionAdapter.handle(row)
    }
}
