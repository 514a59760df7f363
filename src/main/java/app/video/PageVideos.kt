/*
 * Holds the videos found on one page, with that page's first details.
 */
package app.video

/**
 * 记录网页的所有视频列表
 */
class PageVideos(val duration: Long, val name: String, val thumbUrl: String, pageUrl: String, val format: String) {
    val videos = ArrayList<VideoInfo>()
}
