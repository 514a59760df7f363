package com.quadevik.player.app.task

import app.finder.VideoFindCallback
import app.video.VideoInfo
import com.google.firebase.messaging.u15c4_2
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Probes one video URL that a page requested: a HEAD request (with the page's request headers)
 * gives its type and size; the video is reported found, then sized, or failed.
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
            if (cancelled) return
            listener?.onFindVideo(video)
            completed = true
            listener?.onFindVideoSize(video)
        } catch (e: Exception) {
            if (!cancelled) listener?.onFindVideoFailed(u15c4_2(video.videoUrl, null, null, null, null))
        } finally {
            active = false
        }
    }
}
