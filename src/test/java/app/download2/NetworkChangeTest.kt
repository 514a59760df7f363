package app.download2

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo.DetailedState
import android.os.Looper
import android.widget.TextView
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.DatabaseHolder
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class NetworkChangeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** What Android does on a change: the new state in ConnectivityManager, then the broadcast. */
    private fun network(type: Int?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        for (t in intArrayOf(TYPE_WIFI, TYPE_MOBILE)) shadowOf(cm).setNetworkInfo(t, ShadowNetworkInfo.newInstance(
            if (t == type) DetailedState.CONNECTED else DetailedState.DISCONNECTED, t, 0, true, t == type))
        shadowOf(cm).setActiveNetworkInfo(type?.let { cm.getNetworkInfo(it) })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content).text.toString()

    /** Each turn also runs the engine's one-second tick, whose Rx timer can stall when Robolectric clears the main looper between tests. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { DownloadTaskManager.scheduleTasks(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    /** The engine's lists are the whole JVM's: no task is left for the next test. */
    @After fun clear() = DownloadTaskManager.clearAll()

    @Test fun lostNetworkPausesAndWifiRestartsTheDownloads() {
        Robolectric.buildActivity(Activity::class.java).setup()
        // The file's host takes the connection and does not answer yet: the download runs.
        val host = ServerSocket(0)
        val id = "f1004"
        DownloadQueue.startDownload(FileInfo(id, "http://127.0.0.1:${host.localPort}/file/f1004/clip-a.mp4",
            "", "f1004", 0L, "", "", "", "", 0, "video/mp4", 0L, ""))
        network(null)
        assertEquals(app.getString(R.string.t_network_err_pause_download), toast())
        // The connection drops; offline, the task waits (state 5) instead of failing.
        host.close()
        waitUntil { DownloadTaskManager.findTask(id)?.failures == 5 }
        val server = BackendServer.start(host.localPort)
        try {
            network(TYPE_WIFI)
            waitUntil { DatabaseHolder.getDatabase()!!.query("select status from table_download_record where fileid=?", arrayOf("f1004"))
                .use { it.moveToFirst() && it.getInt(0) == 1 } }
            network(TYPE_MOBILE)
            assertEquals(app.getString(R.string.t_wifi_change_mobile), toast())
        } finally {
            server.stop()
        }
    }

    /** An HLS download, paused and continued, runs its segments when the network goes: it waits (state 5) and finishes when the network returns. */
    @Test fun hlsDownloadWaitsOfflineAndFinishesWhenTheNetworkReturns() {
        Robolectric.buildActivity(Activity::class.java).setup()
        val media = File("stubs/server-data/media/hls")
        // The file's host answers the playlist and takes the three segments' connections without answering yet.
        val host = ServerSocket(0)
        val held = LinkedBlockingQueue<Socket>()
        thread(isDaemon = true) { runCatching { while (true) host.accept().let { socket ->
            val request = socket.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine()?.ifEmpty { null } }.toList() }
            if (!request[0].contains(".m3u8")) held.add(socket) else socket.use { it.getOutputStream().write(
                "HTTP/1.1 200 OK\r\nContent-Length: ${File(media, "index.m3u8").length()}\r\nConnection: close\r\n\r\n".toByteArray() + File(media, "index.m3u8").readBytes()) }
        } } }
        val url = "http://127.0.0.1:${host.localPort}/file/f1001/index.m3u8"
        val id = "f1010"
        DownloadQueue.startDownload(FileInfo("f1010", url, "", "f1010", 0L, "", "", "", "", 0, "video/mp4", 0L, ""))
        waitUntil { held.size == 3 }
        // Paused and continued (what the row's control calls), the download asks for its segments again.
        DownloadTaskManager.pause("f1010")
        waitUntil { DownloadQueue.findItem(id) != null } // the record list is refilled on the worker's thread
        DownloadQueue.resumeRecord(DownloadQueue.findItem(id)!!)
        waitUntil { held.size == 6 }
        network(null)
        // The connections drop together.
        host.close()
        held.forEach { it.close() }
        waitUntil { DownloadTaskManager.findTask(id)?.failures == 5 }
        val server = BackendServer.start(host.localPort)
        try {
            network(TYPE_WIFI)
            waitUntil { DatabaseHolder.getDatabase()!!.query("select status from table_download_record where fileid=?", arrayOf("f1010"))
                .use { it.moveToFirst() && it.getInt(0) == 1 } }
        } finally {
            server.stop()
        }
        val dir = File(DownloadTaskManager.buildSavePath(url))
        val segments = File(dir, "index.m3u8").readLines().filter { it.endsWith(".ts") }
        assertEquals(3, segments.size)
        for ((i, name) in segments.withIndex()) assertArrayEquals(File(media, "seg$i.ts").readBytes(), File(dir, name).readBytes())
    }
}
