/*
 * Routes UI and player events to whichever screen object is held in `owner`: cancel and playlist
 * selection act on the play page, completion acts on the player fragment, and file clicks act on
 * the privacy info screen. Each handler casts `owner` to the type it needs, so a handler must only
 * be called when `owner` is of that type, or the cast throws ClassCastException. Completion
 * updates the controller and the shared playlist before asking the host activity to advance. File
 * clicks turn a clicked entry into either an image item or a single-item video playlist and open
 * the matching screen.
 */
package app.api

import app.lite.ui.FileItem
import app.player.AdRequest2
import app.player.CloudVideoPlaylist
import app.player.MediaItem
import app.player.PickerListener
import app.player.media.CompletionListener
import app.player2.LitePlayerFragment
import app.player2.completed
import app.player2.isPlaying
import app.player2.logPlayEvent
import app.player2.updatePosition
import app.player2.url
import com.quadevik.player.app.playlist.VideoPlaylist
import app.core.Analytics
import entity.FileEntity
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite

/**
 * 回调处理类
 *
 * 按持有对象的类型处理各种事件回调：
 * - 文件链接 JSON 解析
 * - 播放完成后播放下一个
 * - 取消时更新控制状态
 * - 文件点击打开（视频/图片详情）
 * - Bitmap 缓存转发
 */
class PlayerCallbacks(val owner: Any) : PickerListener, CompletionListener {

    /**
     * 取消回调
     * 更新当前页面的控制状态
     */
    override fun onCancel() {
        // The current page may be absent, and its fragment may be null, so the safe calls skip the
        // update instead of failing.
        val holder = (owner as LpPlayPageActivity).currentPage
        holder?.fragment?.updateControlsState(true)
    }

    /**
     * 播放完成回调
     * 更新进度条 100%，标记已完成，并播放下一个
     */
    override fun onCompletion() {
        val fragment = owner as LitePlayerFragment
        val controller = fragment.controller
        // Completion state is set before the seek bar is forced to 100 so the controller reports a
        // finished, stopped clip while the next page loads.
        controller.completed = true
        controller.isPlaying = false
        controller.binding.seekBar.progress = 100
        controller.binding.seekBar.secondaryProgress = 0
        // Passing the same duration as both position and total moves the displayed position to the
        // very end; for example, 90000 and 90000 shows the full length as played.
        val duration = LitePlayerFragment.resolveDuration(fragment)
        controller.updatePosition(duration, duration)

        val context = fragment.hostActivity
        if (context != null) {
            // The current playlist item's duration is overwritten with its size, and this only
            // happens while a host activity is present.
            val item = CloudVideoPlaylist.instance.getCurrentItem()
            if (item != null) {
                item.duration = item.size
            }
        }
        // The play event is logged before `playNext`, so the logged event still belongs to the
        // page that just finished.
        fragment.logPlayEvent()
        fragment.hostActivity?.playNext(fragment.pageIndexValue, true)
    }

    /**
     * 文件项点击打开
     * 根据文件类型（图片/视频）跳转到对应的详情/播放页面
     *
     * @param position 列表位置
     * @param data 文件条目数据
     */
    fun onScrollStateChanged(position: Int, data: Any?) {
        // A null or absent entry leaves `entity` null and the whole click is ignored.
        val entity = (data as FileEntity?)?.let(::VaultFile)
        if (entity != null) {
            // The MIME type is trimmed and compared case-insensitively, so " Image/PNG" counts as
            // an image while any other type opens the player.
            val isImage = entity.mimeType.trim().startsWith("image/", ignoreCase = true)
            val activity = owner as LpPrivacyInfoActivityLite
            val fileName = entity.fileName
            val parentId = entity.parentId
            val folderId = entity.dirId
            val coverUrl = entity.coverUrl

            if (isImage) {
                // 图片类型 → 打开图片详情页
                val fileItem = FileItem(
                    entity.id, entity.name, entity.size,
                    entity.lastModified, entity.mimeType, entity.title
                )
                // A nonzero flag takes the thumbnail from `kind`; a zero flag uses the thumbnail
                // URL.
                if (entity.flag != 0) {
                    fileItem.thumbnail = entity.kind
                } else {
                    fileItem.thumbnail = entity.thumbnailUrl
                }
                // A cover is attached only when a cover URL exists; the image branch and the video
                // branch build it the same way.
                if (coverUrl.isNotEmpty()) {
                    val adRequest = AdRequest2()
                    adRequest.url = coverUrl
                    adRequest.name = entity.coverName
                    adRequest.setFolder(folderId)
                    adRequest.parentId = parentId
                    adRequest.fileName = fileName
                    fileItem.cover = adRequest
                }
                ImageLauncher.open(activity, fileItem)
            } else {
                // 视频类型 → 打开播放页
                val mediaItem = MediaItem(
                    entity.id, entity.name, entity.recommended,
                    entity.size, entity.duration, entity.lastModified,
                    entity.mimeType, entity.title
                )
                val kind = entity.kind
                // Kind 4 is kept and its URL is cleared; every other kind is stored as 3.
                if (kind == 4) {
                    mediaItem.kind = kind
                    mediaItem.url = ""
                } else {
                    mediaItem.kind = 3
                }
                if (coverUrl.isNotEmpty()) {
                    val adRequest = AdRequest2()
                    adRequest.url = coverUrl
                    adRequest.name = entity.coverName
                    adRequest.setFolder(folderId)
                    adRequest.parentId = parentId
                    adRequest.fileName = fileName
                    mediaItem.cover = adRequest
                }
                // The playlist holds only the clicked item, starting at index 0.
                val playlist = VideoPlaylist(0, arrayListOf(mediaItem))
                Navigator.openPlaylist(activity, playlist)
                Analytics.logEvent("personalvault")
            }
        }
    }

    /**
     * 播放列表项选择回调
     * 切换到指定位置的播放项
     */
    override fun onSelect(position: Int, info: MediaItem) {
        val activity = owner as LpPlayPageActivity
        // Selecting the page already shown returns early, so the overlay, playlist position and
        // duration report stay untouched.
        if (position == activity.binding.pager.currentItem) return
        activity.currentPage?.fragment?.overlay?.hide()
        // The shared playlist position is set before the pager moves, so the new page reads the
        // new index; `false` switches pages without a smooth scroll.
        CloudVideoPlaylist.instance.position = position
        activity.binding.pager.setCurrentItem(position, false)
        activity.reportDuration()
    }

    fun onStateChanged(state: Int) {}
}
