package app.download2

import android.net.ConnectivityManager
import android.os.SystemClock
import app.m3u8.M3u8ItemTask
import com.quadevik.player.app.TheApplicationLite
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Downloads an HLS playlist: savePath is <m3u8 dir>/<md5(url)>/index.m3u8. The segments go next to
 * it under the names the local playlist uses, and dlinfo.txt holds {"dl_progress":done/total}.
 */
class M3u8DownloadTask(
    okhttp: OkHttpClient,
    url: String,
    fileId: String,
    savePath: String,
    referer: String,
    taskType: Int
) : DownloadTask(okhttp, url, fileId, savePath, referer, taskType) {
    val dir = File(savePath).parentFile!!
    val queue = ConcurrentLinkedQueue<Pair<String, File>>()
    private val done = AtomicInteger()
    /** Set by the first end a run reports (a worker's failure or pause, the last segment), so a run reports once. */
    private val reported = AtomicBoolean()
    var total = 0

    /** The segments not yet taken by a worker (read by the progress writer, hub u1fb3_2 kind 6). */
    val segments get() = queue

    override fun execute() {
        if (failures == 1 || failures == 2) return
        paused = false
        failures = 1
        Thread {
            val code = try { start() } catch (e: Exception) { errorMessage = e.message ?: ""; 3 }
            if (code != 1) report(code)
        }.start()
    }

    /** Fills the queue with the segments not yet on disk and starts one to four workers on it; each run counts afresh. */
    private fun start(): Int {
        dir.mkdirs()
        total = 0
        done.set(0)
        queue.clear()
        reported.set(false)
        val lines = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }.lines()
        val base = url.substringBeforeLast('/') + "/"
        val local = lines.mapIndexed { i, line ->
            if (line.isBlank() || line.startsWith("#")) line else {
                val name = "seg$i.ts"
                val file = File(dir, name)
                total++
                if (file.exists()) done.incrementAndGet() else queue.add(Pair(if (line.contains("://")) line else base + line, file))
                name
            }
        }
        File(dir, "index.m3u8").writeText(local.joinToString("\n"))
        if (queue.isEmpty()) return finish()
        repeat(queue.size.coerceIn(1, 4)) { M3u8ItemTask(client, queue, this).start() }
        return 1
    }

    /** Called by a worker after each segment; the last one marks the playlist complete. */
    fun onSegment(ok: Boolean) {
        if (!ok || paused) {
            report(if (paused) 0 else 3)
            return
        }
        val count = done.incrementAndGet()
        recordBytes(1)
        percent = count * 100f / total
        synchronized(this) {
            File(dir, "dlinfo.txt").writeText(JSONObject().put("dl_progress", done.get().toDouble() / total).toString())
        }
        if (count == total) report(finish())
    }

    /** Reports the run's end once; as in PartialFileDownloadTask, a failure still seen offline after one second is 5. */
    private fun report(result: Int) {
        if (!reported.compareAndSet(false, true)) return
        var code = result
        if (code == 3) {
            SystemClock.sleep(1000L)
            val cm = TheApplicationLite.instance?.getSystemService(ConnectivityManager::class.java)
            if (cm?.activeNetworkInfo?.isConnected != true) code = 5
        }
        DownloadTaskManager.runOnMainThread { onResult(code) }
    }

    private fun finish(): Int {
        File(dir, "info_suc").createNewFile()
        percent = 100f
        return 2
    }
}
