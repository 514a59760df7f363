package app.video.dialog

import android.content.Context
import android.widget.LinearLayout
import app.download2.DownloadQueue
import app.download2.FileInfo
import app.home.ClickListener
import app.video.PageVideos

/**
 * One page's found videos in the download dialog (list mode): a VideoQualityBinder row per video,
 * highest quality first; a click on a row not yet downloaded queues that video (refresh(position)).
 * onPrepare runs before a downloaded one is played.
 */
class ChannelRefresher(val context: Context, val onPrepare: () -> Unit) {
    var pageVideos: PageVideos? = null
    val binders = ArrayList<VideoQualityBinder>()
    val bindings get() = binders
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    fun getBinding() = this

    fun bind(videos: PageVideos) {
        pageVideos = videos
        root.removeAllViews()
        binders.clear()
        videos.videos.sortedWith(androidx.viewpager.widget.u1f2e_2(8)).forEachIndexed { index, video ->
            val binder = VideoQualityBinder(context)
            binder.bindVideo(video)
            binder.binding.root.setOnClickListener(ClickListener(binder, this, index))
            root.addView(binder.binding.root)
            binders.add(binder)
        }
    }

    fun refresh(position: Int) {
        val video = binders[position].video ?: return
        DownloadQueue.startDownload(FileInfo(video.name, video.videoUrl, video.thumbUrl, video.computeStableId(), video.fileSize,
            "", "", "", video.pageUrl, 0, video.mimeType, System.currentTimeMillis(), ""))
        refresh()
    }

    fun refresh() = binders.forEach { binder -> binder.video?.let { binder.bindVideo(it) } }
}
