/*
 * Feeds VideoFinder two page requests, as a WebViewClient would. It checks that only the mp4
 * request is recorded under its page URL, with a file size equal to the stub server's file on
 * disk. The size arrives asynchronously, so waitUntil idles the main looper and sleeps in 50 ms
 * steps for up to 20 seconds, then asserts that the condition finally holds.
 */
package app.video

import android.os.Looper
import android.webkit.WebResourceRequest
import android.net.Uri
import android.webkit.WebViewClient
import com.facebook.internal.u6a7_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoFinderTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    @After fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test fun aPageRequestForAVideoIsListedWithItsSize() {
        val finder = VideoFinder()
        val url = "${server.url()}/file/f1002/clip-a.mp4"
        // What the browser's WebViewClient passes on from shouldInterceptRequest
        finder.onPageRequest("https://example.com/page", url, mapOf("Referer" to "https://example.com/page"))
        // The stylesheet request is the negative case: single() and the size-one check below fail
        // if it adds a video or a page entry.
        finder.onPageRequest("https://example.com/page", "${server.url()}/page.css", emptyMap())
        waitUntil { finder.pageFindVideos["https://example.com/page"]?.videos?.firstOrNull()?.fileSize ?: 0L > 0L }
        val video = finder.pageFindVideos.getValue("https://example.com/page").videos.single()
        assertEquals(url, video.videoUrl)
        // The expected size comes from the file the stub server serves, so the number is not
        // hard-coded.
        assertEquals(File("stubs/server-data/media/clip-a.mp4").length(), video.fileSize)
        assertEquals(1, finder.pageFindVideos.size)
    }
}
