/*
 * Detects video requests made by a page, probes each new one on a thread pool and groups the
 * videos reported back by page key. A FindTask stays in pendingVideos under its video URL, so that
 * URL is not probed again until the failure callback removes it. Found videos are gathered in
 * pageFindVideos and announced on the main thread. Each step posts a UI refresh when a listener is
 * set.
 */
package app.video

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.browser.BrowserController
import app.browser.BrowserUiUpdater
import app.core.formatFileSize
import app.core2.DispatchWrapper
import app.core.urlName
import app.debug.DebugFlags
import app.finder.VideoFindCallback
import okhttp3.OkHttpClient as HttpClient
import com.quadevik.player.app.task.FindTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.core.Analytics
import com.google.firebase.messaging.u15c4_2
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Collects the videos found on web pages, grouped by page.
 */
class VideoFinder : VideoFindCallback {
    var listener: DispatchWrapper? = null

    private val client: HttpClient = Analytics.httpClient()
    val pendingVideos = ConcurrentHashMap<String, FindTask>()
    // 页面发现的视频
    val pageFindVideos = ConcurrentHashMap<String, PageVideos>()
    val taskQueue = LinkedBlockingQueue<Runnable>()
    /**
     * The pool is fixed at seven threads, and any further tasks wait in the unbounded taskQueue.
     */
    private val executor = ThreadPoolExecutor(7, 7, 0L, TimeUnit.MILLISECONDS, taskQueue)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pageUrl = ""
    private var currentPage = ""


    /** The find tasks of the current page, by video URL. */
    val taskMap get() = pendingVideos
    val callback get() = listener
    /** The page title, the name of the videos found next. */
    var title = ""

    /**
     * A request of the page at pageUrl (as the WebView's client sees it): a URL whose path ends
     * with a video extension is probed once, with the request's headers, and reported found.
     */
    fun onPageRequest(pageUrl: String, url: String, headers: Map<String, String>) {
        val ext = videoExtensions.firstOrNull { url.substringBefore('?').lowercase().endsWith(it) } ?: return
        if (pendingVideos.containsKey(url)) return
        // ext.substring(1) drops the dot, so the format is, for example, mp4. Width, height and
        // duration start at 0.
        val video = VideoInfo(title.ifEmpty { url.urlName() }, pageUrl, url, "", ext.substring(1), 0, 0, 0L)
        video.cacheKey = url
        video.pageKey = pageUrl
        val task = FindTask(video, this, client, headers)
        // The task is stored before it is queued, so a repeated request for this URL while the
        // probe runs is skipped by the check above.
        pendingVideos[url] = task
        executor.execute(task)
        // The download control shows the finding state while the probe runs.
        val ls = listener
        if (ls != null) {
            // The listener's target is cast without a check, so it must be a BrowserController.
            val controller = ls.target as BrowserController
            controller.postUiTask(BrowserUiUpdater(controller, 0))
        }
    }

    companion object {
        @JvmField
        val videoExtensions = arrayListOf(".mp4", ".m3u8", ".avi", ".mov", ".mkv", ".flv", ".f4v", ".rmvb")
    }

    /**
     * 视频查找失败
     */
    override fun onFindVideoFailed(info: u15c4_2) {
        val msg = "onFindVideoFailed ---> ${info.ℑ as String}"
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", msg)
        }
        // The map key is info.ℑ cast to String, so it must equal the URL stored by onPageRequest
        // for the entry to be removed.
        pendingVideos.remove(info.ℑ as String)
        val ls = listener
        if (ls != null) {
            val controller = ls.target as BrowserController
            controller.postUiTask(BrowserUiUpdater(controller, 0))
        }
    }

    /**
     * 确定了视频大小
     */
    override fun onFindVideoSize(video: VideoInfo) {
        val msg = "onFindVideoSize ---> ${formatFileSize(video.fileSize, "#.00")}"
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", msg)
        }
        // Sizes are only handled for videos already grouped under their page by onFindVideo; any
        // other call returns after logging.
        val pageAllVideos = pageFindVideos[video.pageKey] ?: return
        // VideoInfo does not override equals, so contains looks for this same instance.
        if (pageAllVideos.videos.contains(video)) {
            mainHandler.post(io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(this, video, pageAllVideos, 23))
        }
    }

    /**
     * 发现了一个视频
     */
    override fun onFindVideo(video: VideoInfo) {
        var pageAllVideos = pageFindVideos[video.pageKey]
        if (pageAllVideos == null) {
            // The first video reported for a page key sets the group's duration and format.
            pageAllVideos = PageVideos(video.duration, video.name, video.thumbUrl, video.pageUrl, video.format)
            pageFindVideos[video.pageKey] = pageAllVideos
        }
        // Later videos join only if their duration and format match the first, and only one is
        // kept per width and height pair; for example, a second 1280x720 mp4 with the same
        // duration is not added.
        if (video.duration == pageAllVideos.duration && pageAllVideos.format == video.format) {
            var isExists = false
            for (v in pageAllVideos.videos) {
                if (v.width == video.width && v.height == video.height) {
                    isExists = true
                    break
                }
            }
            if (!isExists) {
                pageAllVideos.videos.add(video)
                // 回调通过引用持有本页的视频列表
                val pageRef = Ref.ObjectRef<PageVideos>()
                pageRef.element = pageAllVideos
                mainHandler.post(io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(this, video, pageRef, 22))
            }
        }
        val ls = listener
        if (ls != null) {
            val controller = ls.target as BrowserController
            controller.postUiTask(BrowserUiUpdater(controller, 0))
        }
    }
}
