/*
 * Checks the Downloading tab's suspend-all control. With io work held on a TestScheduler that is
 * never advanced, two downloads stay at status 0. One click empties the engine's active and
 * pending lists, sets both records to status 3 and switches the label to continue-all. After the
 * io handler is cleared, a second click lets both reach status 1. status reads a record's status
 * straight from table_download_record, or null when the row is missing.
 */
package app.download

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.download2.FileInfo
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.db.DatabaseHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SuspendAllTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    /**
     * Resetting RxJavaPlugins keeps the held io scheduler from reaching later tests.
     */
    @After fun stop() { RxJavaPlugins.reset(); server.stop() }

    private fun status(id: String): Int? = DatabaseHolder.getDatabase()!!
        .query("select status from table_download_record where fileid=?", arrayOf(id)).use { if (it.moveToFirst()) it.getInt(0) else null }
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test fun suspendAllPausesBothThenContinueAllFinishesThem() {
        // The downloads' io work is held, so both are still running when suspend-all is clicked.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        val activity = Robolectric.buildActivity(LpDownloadActivityLite::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        val ids = listOf("f1012", "f1013")
        for ((id, name) in ids.zip(listOf("clip-a.mp4", "clip-b.mp4")))
            DownloadQueue.startDownload(FileInfo(name, "${server.url()}/file/$id/$name", "", id, 0L, "l1", "u1", "", "", 0, "video/mp4", 0L, ""))
        page.reloadTasks()
        // Waits for both rows and both records at status 0 before clicking.
        waitUntil { page.getDownloadingTab().getAdapter().itemCount >= 2 && ids.all { status(it) == 0 } }

        val tab = page.getDownloadingTab().getView()
        val control = tab.findViewById<View>(R.id.layout_suspend)
        control.performClick()
        // Checked right after the click returns, with no looper turn in between.
        assertTrue(DownloadTaskManager.activeTasks.isEmpty() && DownloadTaskManager.pendingTasks.isEmpty())
        assertEquals(listOf(3, 3), ids.map(::status))
        assertEquals(activity.getString(R.string.t_continue_all), tab.findViewById<TextView>(R.id.tv_all_text).text.toString())

        // A null handler sends new io work back to the default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null)
        // Past the control's one-second click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        control.performClick()
        // This waitUntil does not call scheduleTasks; the turns only idle the main looper.
        waitUntil { ids.all { status(it) == 1 } }
    }
}
