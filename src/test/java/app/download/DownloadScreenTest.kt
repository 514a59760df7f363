package app.download

import android.os.Looper
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.download2.FileInfo
import com.quadevik.player.app.act.download.LpDownloadActivityLite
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

    @Before fun start() { server = BackendServer.start(0); System.setProperty("iplayerbox.host", server.url()) }
    @After fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    /** Opens the download screen after starting the landing page's file f1002; returns the screen's fragment and the file's url. */
    private fun download(): Pair<DownloadFragment, String> {
        val url = "${server.url()}/file/f1002/clip-a.mp4"
        val activity = Robolectric.buildActivity(LpDownloadActivityLite::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as DownloadFragment
        DownloadQueue.startDownload(FileInfo("clip-a.mp4", url, "", "f1002", 0L, "l1", "u1", "", "", 0, "video/mp4", 0L, ""))
        waitUntil { page.getDownloadingTab().getAdapter().itemCount == 1 || page.getDownloadedTab().getAdapter().itemCount == 1 }
        waitUntil { page.getDownloadedTab().getAdapter().itemCount == 1 }
        return page to url
    }

    @Test fun downloadShowsProgressThenEndsInDownloadedTab() {
        val (page, url) = download()
        assertEquals(0, page.getDownloadingTab().getAdapter().itemCount)
        assertArrayEquals(File("stubs/server-data/media/clip-a.mp4").readBytes(), File(DownloadTaskManager.buildCompletePath(url)).readBytes())
    }

    @Test fun deleteRemovesFileAndRow() {
        val (page, url) = download()
        val item = page.getDownloadedTab().getAdapter().getItem(0) as DownloadItem
        Thread { DeleteItemAction(page.getDownloadedTab(), item, 0, 1).invoke() }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.getDownloadedTab().getAdapter().itemCount)
        assertFalse(File(DownloadTaskManager.buildCompletePath(url)).exists())
    }

    @Test fun finishedFilePlays() {
        val (page, _) = download()
        page.getDownloadedTab().playVideo(0)
        val next = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(LpVideoPlayActivityLite::class.java.name, next.component!!.className)
    }
}
