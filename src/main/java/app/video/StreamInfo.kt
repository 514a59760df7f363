/*
 * Holds one stream's resolution, URL, segment list, duration and key URL.
 */
package app.video

// 存储一路视频流的分辨率、地址和分片列表
class StreamInfo(val resolution: String, val streamUrl: String, tsArray: ArrayList<String>) {
    var durationMs: Long = 0L
    val segments: ArrayList<String> = tsArray
    var keyUrl = ""
}
