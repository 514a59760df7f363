package app.video

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.browser.BrowserController
import app.browser.BrowserUiUpdater
import app.core.formatFileSize
import app.core2.DispatchWrapper
import app.debug.DebugFlags
import app.finder.VideoFindCallback
import app.net.HttpClient
import app.text.EscapedStringBuilder
import app.util.Analytics
import com.google.firebase.messaging.u15c4_2
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Collects the videos found on web pages, grouped by page.
 */
class VideoFinder : VideoFindCallback {
    var listener: DispatchWrapper? = null

    private val client: HttpClient = Analytics.httpClient()
    private val pendingVideos = EscapedStringBuilder.createMap()
    // 页面发现的视频
    private val pageFindVideos = EscapedStringBuilder.createMap<String, PageVideos>()
    private val executor = Executors.newFixedThreadPool(7)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pageUrl = ""
    private var currentPage = ""


    companion object {
        @JvmField
        val videoExtensions = arrayListOf(".mp4", ".m3u8", ".avi", ".mov", ".mkv", ".flv", ".f4v", ".rmvb")
    }

    /**
     * 视频查找失败
     */
    fun onFindVideoFailed(info: u15c4_2) {
        val msg = "onFindVideoFailed ---> ${info.ℑ as String}"
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", msg)
        }
        pendingVideos.remove(info.ℑ as String)
        val ls = listener
        if (ls != null) {
            // Throws ClassCastException if target is not a BrowserController.
            val controller = ls.target as BrowserController
            controller.postUiTask(BrowserUiUpdater(controller, 0))
        }
    }

    /**
     * 确定了视频大小
     */
    fun onFindVideoSize(video: VideoInfo) {
        val msg = "onFindVideoSize ---> ${formatFileSize(video.fileSize, "#.00")}"
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", msg)
        }
        // Sizes for a page that onFindVideo never registered are dropped.
        val pageAllVideos = pageFindVideos[video.pageKey] ?: return
        // VideoInfo does not override equals, so only the same instance that onFindVideo added
        // matches.
        if (pageAllVideos.videos.contains(video)) {
            mainHandler.post(io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(this, video, pageAllVideos, 23))
        }
    }

    /**
     * 发现了一个视频
     */
    fun onFindVideo(video: VideoInfo) {
        var pageAllVideos = pageFindVideos[video.pageKey]
        if (pageAllVideos == null) {
            // The first video seen for a page fixes the page's duration, name, thumbnail and
            // format.
            pageAllVideos = PageVideos(video.duration, video.name, video.thumbUrl, video.pageUrl, video.format)
            pageFindVideos[video.pageKey] = pageAllVideos
        }
        // Videos whose duration or format differ from the page's first video are skipped. A video
        // with the same width and height as one already listed counts as a duplicate even if its
        // URL differs.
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
        // The UI refresh is posted whether or not the video was added.
        val ls = listener
        if (ls != null) {
            val controller = ls.target as BrowserController
            controller.postUiTask(BrowserUiUpdater(controller, 0))
        }
    }
}
