package app.download

import android.os.Looper
import android.view.View
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.download2.FileInfo
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    @After fun stop() = server.stop()

    /** Each turn also runs the engine's one-second tick, whose Rx timer can stall when Robolectric clears the main looper between tests. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { DownloadTaskManager.scheduleTasks(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    private fun ids(adapter: ui.BaseListAdapter) = adapter.items.orEmpty().map { (it as DownloadItem).fileId }

    /**
     * Opens the download screen after starting the landing page's file [id] (each test its own: the database and the
     * queue outlive a test); returns the screen's fragment, the file's url and its row in the Downloaded tab.
     */
    private fun download(id: String): Triple<DownloadFragment, String, Int> {
        val url = "${server.url()}/file/$id/clip-a.mp4"
        val activity = Robolectric.buildActivity(LpDownloadActivityLite::class.java).setup().get()
        // Glide adds its own request-manager fragment next to the screen's once it has loaded a thumbnail.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        DownloadQueue.startDownload(FileInfo("clip-a.mp4", url, "", id, 0L, "l1", "u1", "", "", 0, "video/mp4", 0L, ""))
        waitUntil { id in ids(page.getDownloadingTab().getAdapter()) || id in ids(page.getDownloadedTab().getAdapter()) }
        waitUntil { id in ids(page.getDownloadedTab().getAdapter()) }
        return Triple(page, url, ids(page.getDownloadedTab().getAdapter()).indexOf(id))
    }

    @Test fun downloadShowsProgressThenEndsInDownloadedTab() {
        val (page, url) = download("f2040")
        assertFalse("f2040" in ids(page.getDownloadingTab().getAdapter()))
        assertArrayEquals(File("stubs/server-data/media/clip-a.mp4").readBytes(), File(DownloadTaskManager.buildCompletePath(url)).readBytes())
    }

    @Test fun deleteRemovesFileAndRow() {
        val (page, url, row) = download("f2042")
        val item = page.getDownloadedTab().getAdapter().getItem(row) as DownloadItem
        // What the delete dialog's confirm runs, on the main thread (the action updates the list's views).
        DeleteItemAction(page.getDownloadedTab(), item, row, 1).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("f2042" in ids(page.getDownloadedTab().getAdapter()))
        assertEquals(0, DatabaseHolder.getDatabase()!!.query("select * from table_download_record where fileid=?", arrayOf("f2042")).use { it.count })
        assertFalse(File(DownloadTaskManager.buildCompletePath(url)).exists())
    }

    @Test fun tabLabelsShowTheirOwnList() {
        val (page) = download("f2046")
        val b = page.getBinding()
        // The Downloading tab emptied: its empty text shows; the Downloaded label shows that tab's rows instead.
        waitUntil { b.layoutNoEmpty.visibility == View.VISIBLE }
        b.tvDownloadedLabel.performClick()
        waitUntil { b.layoutNoEmpty.visibility == View.GONE && page.getDownloadedTab().getView().visibility == View.VISIBLE }
        b.tvDownloadingLabel.performClick()
        waitUntil { b.layoutNoEmpty.visibility == View.VISIBLE }
    }

    /** With the backend stand-in stopped, a tap on the Downloaded row plays the file on disk. */
    @org.robolectric.annotation.Config(shadows = [app.player2.PollSleepShadow::class]) // the player's 1 s progress tick
    @Test fun finishedFilePlaysOffline() {
        val (page, _, row) = download("f2044")
        server.stop()
        page.getBinding().tvDownloadedLabel.performClick()
        val list = (page.getDownloadedTab().binding.value as app.databinding.GridPanelBinding).recyclerList
        waitUntil { list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val next = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(LpVideoPlayActivityLite::class.java.name, next.component!!.className)
        val player = Robolectric.buildActivity(LpVideoPlayActivityLite::class.java, next).setup()
        waitUntil { player.get().player!!.prepared }
        player.pause().stop().destroy() // stops its progress tick
    }
}
