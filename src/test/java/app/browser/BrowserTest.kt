/*
 * Drives the browser screen under Robolectric against a local BackendServer whose URL is set as
 * the host property before each test. Each test gets its BrowserController from browser(), which
 * first checks that the search page shows alone. The tests then call the WebView client's page and
 * request hooks directly, or click views and dialogs. waitUntil turns the main looper until a
 * result appears, such as the found-video control, the video dialog's rows, a finished download or
 * the cleared-data popup. shot saves screenshots at chosen points.
 */
package app.browser

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.download2.DownloadTaskManager
import app.prefs.AppPrefs
import app.video.dialog.VideoDialog
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.shot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * A fixed 360 x 640 dp xhdpi screen with native graphics gives every run the same layout sizes for
 * the screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowserTest {
    private lateinit var server: BackendServer

    /**
     * Port 0 lets the OS pick a free port, and the server's URL is stored under the host property
     * before any screen is built.
     */
    @Before fun start() { server = BackendServer.start(0); System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url()) }
    @After fun stop() = server.stop()

    /**
     * Polls for up to 20 s of wall time, at most about 400 turns. Each turn runs main-looper tasks
     * due within 50 ms of virtual time, then sleeps 50 ms so background threads can progress. The
     * final assert fails the test if the deadline comes first.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertTrue(done())
    }

    private fun browser(): BrowserController {
        // Clears the last URL that an earlier test, such as queryLoadsTheEngineAndAUrlLoadsItself,
        // may have stored, before the activity is built.
        AppPrefs.lastBrowserLoadUrl = ""
        val activity = Robolectric.buildActivity(LpBrowserActivityLite::class.java).setup().get()
        // single() fails unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as BrowserFragment
        app.core.Analytics.initialize(activity) // as the main screen does on the way here (dialog width)
        // The start shows the search page alone.
        assertTrue(fragment.getSearchController().binding.root.isShown && !fragment.getBrowserController().binding.root.isShown)
        fragment.setBrowserVisible(false)
        return fragment.getBrowserController()
    }

    /**
     * The shadow WebView records the last URL passed to it, so each call can be checked right
     * after searchOrNavigate returns.
     */
    @Test fun queryLoadsTheEngineAndAUrlLoadsItself() {
        val controller = browser()
        controller.searchOrNavigate("cats")
        assertEquals("https://duckduckgo.com/?q=cats", shadowOf(controller.ensureWebView()).lastLoadedUrl)
        // The query reaches the engine whole: an ampersand doesn't split it.
        controller.searchOrNavigate("cats & dogs")
        // Space becomes %20 and & becomes %26, so the whole text stays one q parameter.
        assertEquals("https://duckduckgo.com/?q=cats%20%26%20dogs", shadowOf(controller.ensureWebView()).lastLoadedUrl)
        controller.searchOrNavigate("www.example.com")
        assertEquals("https://www.example.com", shadowOf(controller.ensureWebView()).lastLoadedUrl)
        assertEquals("https://www.example.com", AppPrefs.lastBrowserLoadUrl)
    }

    @Test fun aVideoInTwoSizesIsFoundAsTwoLabelledRowsAndEachDownloadsItsFile() {
        val controller = browser()
        val webView = controller.ensureWebView()
        val client = shadowOf(webView).webViewClient as WebViewClient
        // Starts a page first; the wait below expects exactly one page entry in pageFindVideos,
        // holding both clips.
        client.onPageStarted(webView, "https://example.com/page", null)
        // The page requests one clip in two sizes: 64 x 36 and 128 x 72.
        for (name in listOf("clip-a.mp4", "clip-a-72.mp4")) client.shouldInterceptRequest(webView, object : WebResourceRequest {
            // Each request points at the local server's /file/f1002/ path. isForMainFrame false
            // marks it as a subresource, and the Referer names the started page.
            override fun getUrl() = Uri.parse("${server.url()}/file/f1002/$name")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("Referer" to "https://example.com/page")
        })
        // The found-video state of the download control shows; a tap on it opens the video dialog, a row a size.
        waitUntil { controller.animationView.isShown && controller.videoFinder.pageFindVideos.values.single().videos.size == 2 }
        shot(webView.rootView, "browser-video-found")
        controller.animationView.performClick()
        // The control's click must have opened a VideoDialog; the cast fails otherwise.
        val dialog = ShadowDialog.getLatestDialog() as VideoDialog
        val rows = (dialog.items as ArrayList<app.video.dialog.ChannelRefresher>).single().binders
        // Rows put the larger size first and use the shorter side as the label: 128 x 72 reads
        // 72P, 64 x 36 reads 36P.
        assertEquals(listOf("72P", "36P"), rows.map { it.binding.tvQuality.text.toString() })
        // Taps the 72P row, so the file expected on disk is clip-a-72.mp4.
        rows[0].binding.root.performClick()
        val file = File(DownloadTaskManager.buildCompletePath(rows[0].video!!.videoUrl))
        val bytes = File("stubs/server-data/media/clip-a-72.mp4").readBytes()
        // scheduleTasks runs on each turn to push the download engine along. The wait ends when
        // the saved file matches the served file byte for byte.
        waitUntil { DownloadTaskManager.scheduleTasks(); file.isFile && file.readBytes().contentEquals(bytes) }
    }

    /**
     * 3840 x 2160 has 2160 as its shorter side, and the binder labels that 4K rather than 2160P.
     */
    @Test fun aVideoWhoseShorterSideIs2160ReadsAs4K() {
        val binder = app.video.dialog.VideoQualityBinder(browser().actProvider.fragment.requireContext())
        binder.bindVideo(app.video.VideoInfo("uhd.mp4", "https://example.com/page", "https://example.com/uhd.mp4", "", "mp4", 3840, 2160, 0L))
        assertEquals("4K", binder.binding.tvQuality.text.toString())
    }

    @Test fun aVideoBeingProbedShowsFinding() {
        val controller = browser()
        val webView = controller.ensureWebView()
        // A host that takes the probe and never answers: the control shows finding until the probe ends.
        java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { silent ->
            (shadowOf(webView).webViewClient as WebViewClient).onLoadResource(webView, "http://127.0.0.1:${silent.localPort}/clip.mp4")
            // Checked right after onLoadResource returns. The loopback socket opened above with
            // backlog 1 is never accepted or answered, so the probe is still open here.
            assertTrue(controller.loadingLayout.isShown && !controller.getIconView().isShown)
            shot(webView.rootView, "browser-finding")
        }
        // Once use closes the socket, the probe ends and the control goes back to its icon.
        waitUntil { controller.getIconView().isShown && !controller.loadingLayout.isShown }
    }

    @Test fun clearDataAsksThenClears() {
        val controller = browser()
        AppPrefs.lastBrowserLoadUrl = "https://www.example.com"
        // The listener built with 2 only opens a confirm dialog; the stored URL stays until the
        // dialog is confirmed.
        BrowserClickListener(2, controller).onClick(null)
        assertEquals("https://www.example.com", AppPrefs.lastBrowserLoadUrl)
        val confirm = ShadowDialog.getLatestDialog() as app.dialog.TextDialog
        // Runs the dialog's confirm callback directly instead of clicking its button.
        confirm.onConfirm?.invoke()
        assertEquals("", AppPrefs.lastBrowserLoadUrl)
        // The success popup plays its animation, closes, and the search page comes back.
        val popup = ShadowDialog.getLatestDialog()
        val animation = popup.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottie_view)
        // Waits for the Lottie composition to load so the screenshot shows the animation rather
        // than an empty view.
        waitUntil { animation.composition != null }
        shot(popup.window!!.decorView, "browser-cleared-popup")
        // The popup closes on its own, which the looper turns in waitUntil let happen.
        waitUntil { !popup.isShowing }
        assertTrue(controller.actProvider.fragment.getSearchController().binding.root.isShown)
        shot(controller.binding.root.rootView, "browser-search")
    }
}
