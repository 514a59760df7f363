/*
 * One Robolectric test checks that events stored in table_tba_event are posted to the local
 * BackendServer on the app's next start and that their rows are then deleted. Each test points the
 * app at that server through the DebugFlags.HOST_SETTING system property. waitFor drains the main
 * looper every 20 ms until its check holds or the time runs out.
 */
package app.analytics

import android.os.Looper
import app.debug.DebugFlags
import com.quadevik.player.app.db.DatabaseHolder
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    @After
    fun stop() = server.stop()

    /**
     * Counts the stored event rows through the database's readable SQLite handle.
     */
    private fun rows(): Long = DatabaseHolder.getDatabase()!!.openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM table_tba_event").use { it.moveToFirst(); it.getLong(0) }

    private fun waitFor(millis: Long = 20_000, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aStartPostsTheStoredEventsAndInstallReportAndClearsTheirRows() {
        // The app's start may have stored events of its own.
        waitFor(5000) { false }
        val before = rows()
        AnalyticsPayloads.enqueueEvent(AnalyticsPayloads.buildCommonParams().apply { put("air", "radical") })
        AnalyticsPayloads.sendInstallInfo(InstallInfo("", "1.0.0", 0L, 0L, 0L, 0L, 1L, 1L))
        // Rows are stored off the main thread, so the count is polled until both new rows are
        // there.
        waitFor { rows() == before + 2 }
        assertEquals(before + 2, rows())

        // The program's next start.
        RuntimeEnvironment.getApplication().onCreate()
        waitFor { rows() == 0L }
        val posted = server.posted("/analytics")
        // All rows go out in one POST, a JSON array with one entry per row.
        assertEquals(1, posted.size)
        val sent = JSONArray(posted[0])
        assertEquals(before + 2, sent.length().toLong())
        // The two rows stored last, in either order: each event is stored from its own I/O thread.
        val stored = (sent.length() - 2 until sent.length()).map { sent.getJSONObject(it) }
        assertEquals("radical", stored.single { it.has("air") }.getString("air"))
        assertEquals("1.0.0", stored.single { it.has("camilla") }.getJSONObject("camilla").getString("booty"))
        assertEquals(0L, rows())
    }
}
