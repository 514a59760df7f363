/*
 * Downloads m3u8 segments on its own thread. It polls (url, file) pairs from a queue that other
 * workers share, writes each body to a .tmp file, renames that file into place, and reports every
 * result through onSegment.
 */
package app.m3u8

import app.download2.M3u8DownloadTask
import java.io.File
import java.util.Queue
import okhttp3.OkHttpClient
import okhttp3.Request

/** One segment worker of an M3u8DownloadTask: takes (url, file) pairs from the shared queue. */
class M3u8ItemTask(
    val client: OkHttpClient,
    val queue: Queue<Pair<String, File>>,
    val listener: M3u8DownloadTask
) : Thread() {
    override fun run() {
        while (!listener.paused) {
            // An empty queue ends the worker without a report.
            val (url, file) = queue.poll() ?: return
            val ok = try {
                val tmp = File(file.path + ".tmp")
                client.newCall(Request.Builder().url(url).build()).execute().use { r ->
                    if (!r.isSuccessful) throw java.io.IOException("HTTP ${r.code}")
                    tmp.outputStream().use { r.body!!.byteStream().copyTo(it) }
                }
                // ok is the rename's result, so a failed rename also stops this worker.
                tmp.renameTo(file)
            } catch (e: Exception) {
                listener.errorMessage = e.message ?: ""
                false
            }
            listener.onSegment(ok)
            if (!ok) return
        }
        // Reached only after a pause, which is reported as a failed segment.
        listener.onSegment(false)
    }
}
