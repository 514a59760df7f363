/*
 * Checks that AppUtils.downloadFile, given an AppApi on the default host, hands its callback a URL
 * on the local BackendServer whose body is not empty.
 */
package app.download2

import app.api.AppApi
import app.debug.DebugFlags
import app.lite.viewbind.AppUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadLinkTest {
    @Test fun downloadAnswerBecomesTheFilesUrl() {
        val server = BackendServer.start(0)
        try {
            System.setProperty(DebugFlags.HOST_SETTING, server.url())
            var url: Any? = null
            // The callback receives Any?, which is stored in url for the polling loop below.
            AppUtils.downloadFile(AppApi(arrayListOf(DebugFlags.DEFAULT_HOST)), "f1000", "u1001") { it: Any? -> url = it }
            val end = System.currentTimeMillis() + 20_000
            // Polls every 25 ms for up to 20 s, idling the main looper each turn so that any
            // callback queued there runs.
            while (url == null && System.currentTimeMillis() < end) { Thread.sleep(25); ShadowLooper.idleMainLooper() }
            val bytes = URL(url as String).readBytes()
            assertTrue((url as String).startsWith(server.url()) && bytes.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
