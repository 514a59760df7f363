package com.quadevik.player.app.task

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.finder.VideoFindCallback
import app.video.VideoInfo
import com.google.firebase.messaging.u15c4_2
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Probes one video URL that a page requested: a HEAD request (with the page's request headers)
 * gives its type and size, the file's header its width, height and duration; the video is reported
 * found, then sized, or failed.
 */
class FindTask(val video: VideoInfo, var listener: VideoFindCallback?, private val client: OkHttpClient,
               private val headers: Map<String, String>) : Runnable {
    @Volatile var cancelled = false
    @Volatile var active = true
    @Volatile var completed = false

    override fun run() {
        if (cancelled) return
        try {
            val request = Request.Builder().url(video.videoUrl).head()
            headers.forEach { (name, value) -> request.header(name, value) }
            client.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                video.mimeType = response.header("Content-Type") ?: ""
                video.fileSize = response.header("Content-Length")?.toLongOrNull() ?: 0L
            }
            // A file that no extractor reads (an HLS list) keeps 0 x 0.
            runCatching { readHeader() }
            if (cancelled) return
            // One report at a time: the finder's page lists are built by the first video a page reports.
            synchronized(FindTask::class.java) {
                listener?.onFindVideo(video)
                completed = true
                listener?.onFindVideoSize(video)
            }
        } catch (e: Exception) {
            if (!cancelled) listener?.onFindVideoFailed(u15c4_2(video.videoUrl, null, null, null, null))
        } finally {
            active = false
        }
    }

    /**
     * Reads the file's header with media3's extractors, over the same client and headers as the
     * probe (a Range request from where the extractor asks to read), until its tracks and length are known.
     */
    private fun readHeader() {
        val extractor = BundledExtractorsAdapter(DefaultExtractorsFactory())
        var known = false
        val output = object : ExtractorOutput {
            override fun track(id: Int, type: Int): TrackOutput = object : TrackOutput by DiscardingTrackOutput() {
                override fun format(format: Format) {
                    if (format.width > 0 && format.height > 0) { video.width = format.width; video.height = format.height }
                }
            }
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) {
                if (seekMap.durationUs != C.TIME_UNSET) video.duration = seekMap.durationUs / 1000
                known = true
            }
        }
        val position = PositionHolder()
        var result = Extractor.RESULT_SEEK
        try {
            while (result == Extractor.RESULT_SEEK && !known && !cancelled) {
                val request = Request.Builder().url(video.videoUrl).header("Range", "bytes=${position.position}-")
                headers.forEach { (name, value) -> request.header(name, value) }
                client.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                    val body = response.body!!.byteStream()
                    extractor.init({ buffer, offset, length -> body.read(buffer, offset, length).let { if (it < 0) C.RESULT_END_OF_INPUT else it } },
                        Uri.parse(video.videoUrl), emptyMap(), position.position, if (video.fileSize > 0) video.fileSize else C.LENGTH_UNSET.toLong(), output)
                    do result = extractor.read(position) while (result == Extractor.RESULT_CONTINUE && !known && !cancelled)
                }
            }
        } finally {
            extractor.release()
        }
    }
}
