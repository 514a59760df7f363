/*
 * Drives DownloadQueue and DownloadTaskManager against the local BackendServer, then checks the
 * files on disk and the rows in table_download_record. It covers a plain file, a resume from a
 * partial file, a delete, an HLS playlist and its segments, and the cap on parallel tasks. status
 * returns a record's status column, or null once the row is gone, and most tests wait for it to
 * reach 1.
 */
package app.download2

import android.os.Looper
import com.quadevik.player.app.db.DatabaseHolder
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    @After fun stop() = server.stop()

    private fun url(id: String, name: String) = "${server.url()}/file/$id/$name"
    /**
     * The file id doubles as the file name; the other fields are empty or zero.
     */
    private fun info(id: String, url: String) = FileInfo(id, url, "", id, 0L, "", "", "", "", 0, "video/mp4", 0L, "")
    private fun status(id: String): Int? = DatabaseHolder.getDatabase()!!
        .query("select status from table_download_record where fileid=?", arrayOf(id)).use { if (it.moveToFirst()) it.getInt(0) else null }
    /** Each turn also runs the engine's one-second tick, whose Rx timer can stall when Robolectric clears the main looper between tests. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { DownloadTaskManager.scheduleTasks(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test fun fileDownloadsToDiskAndRowIsDone() {
        val url = url("f1002", "clip-a.mp4")
        DownloadQueue.startDownload(info("f1002", url))
        waitUntil { status("f1002") == 1 }
        assertArrayEquals(File("stubs/server-data/media/clip-a.mp4").readBytes(), File(DownloadTaskManager.buildCompletePath(url)).readBytes())
    }

    @Test fun resumeGoesOnWithRange() {
        val url = url("f1003", "clip-b.mp4")
        val bytes = File("stubs/server-data/media/clip-b.mp4").readBytes()
        // What a paused run left: the first 1000 bytes in <md5(url)>.tmp.
        File(DownloadTaskManager.buildTempPath(url)).writeBytes(bytes.copyOf(1000))
        DownloadQueue.startDownload(info("f1003", url))
        waitUntil { status("f1003") == 1 }
        // Without "Range: bytes=1000-" the whole file would be appended after the 1000 bytes.
        assertArrayEquals(bytes, File(DownloadTaskManager.buildCompletePath(url)).readBytes())
    }

    @Test fun deleteRemovesRowAndFile() {
        val url = url("f1005", "clip-b.mp4")
        val tmp = File(DownloadTaskManager.buildTempPath(url))
        DownloadQueue.startDownload(info("f1005", url))
        waitUntil { status("f1005") == 1 }
        // A temp file is written after the download has finished, so the delete has one to remove.
        tmp.writeBytes(ByteArray(10))
        DownloadQueue.startWorker()
        // Waits for the finished record that startWorker's run makes available.
        waitUntil { DownloadQueue.findFinishedRecord("f1005") != null }
        DownloadQueue.downloadRecords.add(DownloadQueue.findFinishedRecord("f1005")!!)
        DownloadQueue.removeTask("f1005")
        // Checked right after removeTask returns, with no waiting: by then the row and the temp
        // file are already gone.
        assertNull(status("f1005"))
        assertTrue(!tmp.exists())
    }

    @Test fun m3u8DownloadsItsSegments() {
        val url = url("f1001", "index.m3u8")
        DownloadQueue.startDownload(info("f1001", url))
        waitUntil { status("f1001") == 1 }
        // For an m3u8 URL, buildSavePath names a directory that holds the playlist and its
        // segments.
        val dir = File(DownloadTaskManager.buildSavePath(url))
        val segments = dir.listFiles()!!.filter { it.name.endsWith(".ts") }
        assertEquals(3, segments.size)
        // Both info_suc and the saved playlist must exist, and the playlist must name a saved
        // segment file.
        assertTrue(File(dir, "info_suc").exists() && File(dir, "index.m3u8").readText().contains(segments[0].name))
    }

    @Test fun fourthDownloadWaitsWhileThreeRun() {
        // Digit codes choose the clip: '6' (54) and '8' (56) are even and get clip-a, while '7'
        // and '9' are odd and get clip-b.
        for (id in listOf("f1006", "f1007", "f1008", "f1009")) DownloadQueue.startDownload(info(id, url(id, if (id.last().code % 2 == 0) "clip-a.mp4" else "clip-b.mp4")))
        // Checked right after the four calls: three tasks are already active, and the fourth sits
        // in pendingTasks.
        assertEquals(3, DownloadTaskManager.activeTasks.size)
        assertEquals("f1009", DownloadTaskManager.pendingTasks.single().fileId)
        // f1009 still finishes, which needs a free slot after one of the three ends.
        waitUntil { status("f1009") == 1 }
    }
}
