/*
 * Base for one download: a subclass implements execute and feeds onProgress, which accumulates
 * bytes; reportSpeed turns those bytes into bytes per second and publishes a type-2 ProgressEvent
 * through DownloadQueue. onResult stores the outcome code and reports cancellation or failure.
 */
package app.download2

import okhttp3.OkHttpClient

abstract class DownloadTask(
    val client: OkHttpClient,
    val url: String,
    val fileId: String,
    val completePath: String,
    val referer: String,
    val index: Int
) {
    /**
     * Marks that the first speed report is still due; it is cleared by the first nonzero delta
     * seen while speed is not positive.
     */
    var active: Boolean = true
    var percent: Float = 0f
    var speed: Long = 0L
    var totalBytes: Long = 0L
    var bytesSinceTick: Long = 0L
    var tickCount: Int = 0
    /**
     * Zero means no timing baseline yet, which keeps the computed speed at 0.
     */
    var lastTimeMillis: Long = 0L
    var paused: Boolean = false
    var failures: Int = 0
    var errorMessage: String = ""

    open fun onProgress(bytesDelta: Int, totalLength: Long) {
        recordBytes(bytesDelta)
    }

    fun recordBytes(bytesDelta: Int) {
        // A zero delta only sets the time baseline and counts no bytes.
        if (bytesDelta == 0) {
            lastTimeMillis = System.currentTimeMillis()
        } else {
            bytesSinceTick += bytesDelta.toLong()
            // After this first report, recordBytes only accumulates bytes.
            if (active && speed <= 0) {
                active = false
                reportSpeed()
            }
        }
    }

    // Recomputes the speed every third call (or while it is still zero) and publishes progress.
    fun reportSpeed() {
        tickCount++
        if (tickCount >= 3 || speed == 0L) {
            tickCount = 0
            var newSpeed = 0L
            if (!paused && lastTimeMillis != 0L) {
                val now = System.currentTimeMillis()
                val elapsed = now - lastTimeMillis
                if (elapsed != 0L) {
                    // For example, 150000 bytes over 500 ms gives 300000 bytes per second; with
                    // zero elapsed time the bytes carry over to the next tick.
                    newSpeed = bytesSinceTick * 1000 / elapsed
                    bytesSinceTick = 0L
                    lastTimeMillis = now
                }
            }
            // When paused or without a baseline, speed is published as 0.
            speed = newSpeed
            val pct = percent
            // Nothing is published until percent is above 0.
            if (pct > 0) {
                DownloadQueue.dispatchStatus(
                    ProgressEvent(2, fileId, url, pct, newSpeed)
                )
            }
        }
    }

    abstract fun execute()

    /**
     * Stores the state code of a finished run (2 done, 0 cancelled, 3 failed, 5 offline); a
     * cancelled or failed run also reports its progress.
     */
    fun onResult(code: Int) {
        failures = code
        // Code 0 sends event type 4 and code 3 sends type 3, each carrying totalBytes in the speed
        // slot.
        if (code == 0 || code == 3) DownloadQueue.dispatchStatus(ProgressEvent(if (code == 0) 4 else 3, fileId, url, percent, totalBytes))
    }

    open fun pause() {
        paused = true
        // Pausing resets the stored code to 0, the same value as cancelled.
        failures = 0
    }
}
