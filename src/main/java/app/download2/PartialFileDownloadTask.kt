/*
 * Downloads one plain file and can resume it. Bytes go to a temp file at savePath, continuing from
 * its current length through an HTTP Range request; when complete, the temp file is renamed to
 * completePath. execute marks the task running and moves download onto an IO thread, then hands
 * the result code to onResult on the main thread. copy streams the response body and posts
 * throttled progress events.
 */
package app.download2

import android.os.SystemClock
import android.util.Log
import app.debug.DebugFlags
import com.quadevik.player.app.TheApplicationLite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.OkHttpClient
import okhttp3.Request

class PartialFileDownloadTask(
    okhttp: OkHttpClient,
    url: String,
    fileId: String,
    val savePath: String,
    completePath: String,
    referer: String,
    taskType: Int
) : DownloadTask(okhttp, url, fileId, completePath, referer, taskType) {

    /**
     * Does nothing while the task is running (1) or done (2). Setting failures to 1 before the
     * work starts keeps the scheduler from taking the task out on its next tick.
     */
    override fun execute() {
        if (failures == 1 || failures == 2) {
            return
        }
        paused = false
        failures = 1
        Observable.just(url).map { download() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, { it.printStackTrace() })
    }

    /**
     * Returns 2 for done, 0 when paused, 3 for failure, and 5 for failure with no connected
     * network. An existing non-empty complete file returns 2 without touching the network.
     */
    fun download(): Int {
        val file = File(completePath)
        var code = 2
        if (!file.exists() || file.length() <= 0L) {
            val tmp = File(savePath)
            val tmpLen = if (tmp.exists()) tmp.length() else 0L
            code = try {
                totalBytes = client.newCall(Request.Builder().url(url).head().build()).execute().use { it.header("Content-Length")?.toLongOrNull() ?: 0L }
                // A HEAD response without a usable Content-Length fails the download.
                if (totalBytes <= 0L) 3 else {
                    // For example, a total of 1000 with 400 bytes in the temp file requests
                    // bytes=400-. A temp file that is already full length skips straight to the
                    // rename.
                    if (totalBytes != tmpLen) {
                        val request = Request.Builder().url(url).header("Range", "bytes=$tmpLen-").build()
                        client.newCall(request).execute().use { response ->
                            if (!response.isSuccessful) {
                                // A 416 means the range lies past the end, so the temp file is
                                // deleted and the next try starts from zero.
                                if (response.code == 416) tmp.delete()
                                throw IOException("HTTP ${response.code}")
                            }
                            // Only a 206 honours the range. A 200 carries the whole body, so the
                            // temp file is truncated and written from 0.
                            val offset = if (response.code == 206) tmpLen else 0L
                            RandomAccessFile(tmp, "rw").use { out ->
                                if (offset == 0L) out.setLength(0L)
                                copy(response.body!!.byteStream(), out, offset)
                            }
                        }
                    }
                    if (paused) 0 else {
                        percent = 100f
                        file.delete()
                        tmp.renameTo(file)
                        if (DebugFlags.enabled) Log.i("iplayer_lite", "download video success -> $file")
                        2
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = e.message ?: ""
                3
            }
        }
        // After a one-second wait, a failure with no connected network is reported as 5 instead of
        // 3.
        if (code == 3) {
            SystemClock.sleep(1000L)
            val app = TheApplicationLite.instance
            val cm = app?.getSystemService(android.net.ConnectivityManager::class.java)
            if (cm?.activeNetworkInfo?.isConnected != true) code = 5
        }
        return code
    }

    private fun copy(input: java.io.InputStream, out: RandomAccessFile, tmpLen: Long) {
        out.seek(tmpLen)
        val data = ByteArray(1024)
        var sum = 0L
        var ts = 0L
        recordBytes(0)
        while (true) {
            val n = input.read(data)
            // A pause stops the loop between reads. download then returns 0 and leaves the partial
            // temp file for a later resume.
            if (n <= 0 || paused) return
            sum += n
            recordBytes(n)
            out.write(data, 0, n)
            // Percent includes the bytes already on disk. An offset of 400 with 100 new bytes and
            // a total of 1000 gives 50.
            percent = (sum + tmpLen) * 100f / totalBytes
            // At most one progress event every 300 ms; reaching 100 always posts.
            val now = System.currentTimeMillis()
            if (now - ts > 300 || percent >= 100f) {
                DownloadQueue.dispatchStatus(ProgressEvent(2, fileId, url, percent, speed))
                ts = now
            }
        }
    }
}
