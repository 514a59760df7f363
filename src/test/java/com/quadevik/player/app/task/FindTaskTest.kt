/*
 * Runs FindTask against a local BackendServer and records what it reports through a
 * VideoFindCallback as strings in events, so each test can compare the exact sequence of reports.
 * start points the debug host setting at the server before each test, and stop shuts the server
 * down after it. probe builds a VideoInfo for the given URL, creates the task with the shared HTTP
 * client and a Referer header, and runs it on the calling thread.
 */
package com.quadevik.player.app.task

import app.core.Analytics
import app.finder.VideoFindCallback
import app.video.VideoInfo
import com.google.firebase.messaging.u15c4_2
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class FindTaskTest {
    private lateinit var server: BackendServer
    private val events = ArrayList<String>()
    private val callback = object : VideoFindCallback {
        override fun onFindVideo(video: VideoInfo) { events.add("found") }
        override fun onFindVideoSize(video: VideoInfo) { events.add("size ${video.fileSize}") }
        override fun onFindVideoFailed(info: u15c4_2) { events.add("failed ${info.ℑ}") }
    }

    /**
     * Port 0 lets the server pick its port; url() reads it back for both the host setting and the
     * test URLs.
     */
    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    @After fun stop() = server.stop()

    private fun probe(url: String): FindTask {
        val video = VideoInfo("clip", "https://example.com/page", url, "", "mp4", 0, 0, 0L)
        return FindTask(video, callback, Analytics.httpClient(), mapOf("Referer" to "https://example.com/page")).also { it.run() }
    }

    @Test fun aVideoRequestOfThePageIsProbedForItsSize() {
        val task = probe("${server.url()}/file/f1002/clip-a.mp4")
        // The reported size must equal the length of the served file on disk.
        assertEquals(listOf("found", "size ${File("stubs/server-data/media/clip-a.mp4").length()}"), events)
        assertTrue(task.completed)
        assertFalse(task.active)
        assertEquals("video/mp4", task.video.mimeType.substringBefore(';'))
    }

    @Test fun aMissingVideoIsReportedFailed() {
        val url = "${server.url()}/file/f9999/none.mp4"
        probe(url)
        assertEquals(listOf("failed $url"), events)
    }
}
