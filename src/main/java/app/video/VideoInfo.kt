/*
 * Describes one found video and derives a string ID from a hash. It uses a playlist-based key for
 * one host's playlist pages, a name-based key for another host, and otherwise the cache key or the
 * video URL.
 */
package app.video

import app.core.urlName

class VideoInfo(
    val name: String,
    val pageUrl: String,
    var videoUrl: String,
    val thumbUrl: String,
    val format: String,
    var width: Int,
    var height: Int,
    var duration: Long
) {
    var fileSize: Long = 0L
    var cacheKey = "" // 此视频的缓存键
    var pageKey = "" // 网页缓存键，用于存储网页发现的所有视频
    var status = 0 // 此视频当前状态
    var mimeType = "" // 类型

    /**
     * 生成计算后的唯一ID
     */
    fun computeStableId(): String {
        // 1. 如果是dailymotion播放列表中的视频，根据播放列表和URL生成ID
        if (pageUrl.startsWith("www.dailymotion.com")) {
            if (videoUrl.contains("dailymotion.com")) {
                try {
                    val playlistIdx = pageUrl.indexOf("playlist=")
                    val pw0 = pageUrl.lastIndexOf("/")
                    val pw1 = videoUrl.lastIndexOf("/")
                    if (playlistIdx > 0 && pw0 > 0 && pw1 > 0) {
                        val pvid = pageUrl.substring(0, pw0 + 1) + pageUrl.substring(playlistIdx) + videoUrl.substring(pw1)
                        val id = pvid.hashCode().toString()
                        if (id.isNotEmpty()) {
                            return id
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // 2. pornhub的视频根据URL里的名称来识别
        var forcePid = ""
        if (pageUrl.contains("pornhub.com") || videoUrl.contains("phncdn.com")) {
            val name = videoUrl.urlName().urlName() // 取两次名称
            forcePid = name.hashCode().toString()
        }

        if (forcePid.isNotEmpty()) {
            return forcePid
        }
        // 3. 否则使用缓存键，缓存键为空时使用视频地址
        val realKey = cacheKey.ifEmpty { videoUrl }
        return realKey.hashCode().toString()
    }
}
