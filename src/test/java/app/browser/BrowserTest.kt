package app.browser

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.download2.DownloadQueue
import app.prefs.AppPrefs
import app.video.dialog.VideoDialog
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private lateinit var server: BackendServer

    @Before fun start() { server = BackendServer.start(0); System.setProperty("iplayerbox.host", server.url()) }
    @After fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    private fun browser(): BrowserController {
        AppPrefs.lastBrowserLoadUrl = ""
        val activity = Robolectric.buildActivity(LpBrowserActivityLite::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as BrowserFragment
        fragment.setBrowserVisible(false)
        return fragment.getBrowserController()
    }

    @Test fun queryLoadsTheEngineAndAUrlLoadsItself() {
        val controller = browser()
        controller.searchOrNavigate("cats")
        assertEquals("https://duckduckgo.com/?q=cats", shadowOf(controller.ensureWebView()).lastLoadedUrl)
        controller.searchOrNavigate("www.example.com")
        assertEquals("https://www.example.com", shadowOf(controller.ensureWebView()).lastLoadedUrl)
        assertEquals("https://www.example.com", AppPrefs.lastBrowserLoadUrl)
    }

    @Test fun aVideoRequestOfThePageIsFoundAndDownloaded() {
        val controller = browser()
        val webView = controller.ensureWebView()
        val url = "${server.url()}/file/f1002/clip-a.mp4"
        val client = shadowOf(webView).webViewClient as WebViewClient
        client.onPageStarted(webView, "https://example.com/page", null)
        client.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Referer" to "https://example.com/page")
        })
        waitUntil { controller.videoFinder.pageFindVideos.isNotEmpty() }
        assertEquals(View.VISIBLE, controller.animationView.visibility)
        BrowserClickListener(4, controller).onClick(null)
        val dialog = ShadowDialog.getLatestDialog() as VideoDialog
        val video = controller.videoFinder.pageFindVideos.values.single().videos.single()
        (dialog.items as ArrayList<app.video.dialog.ChannelRefresher>).single().binders.single().binding.root.performClick()
        waitUntil { DownloadQueue.getVideoState(video) != 0 }
    }

    @Test fun clearDataAsksThenClears() {
        val controller = browser()
        AppPrefs.lastBrowserLoadUrl = "https://www.example.com"
        BrowserClickListener(2, controller).onClick(null)
        assertEquals("https://www.example.com", AppPrefs.lastBrowserLoadUrl)
        val confirm = ShadowDialog.getLatestDialog() as app.dialog.TextDialog
        confirm.onConfirm?.invoke()
        assertEquals("", AppPrefs.lastBrowserLoadUrl)
    }
}
