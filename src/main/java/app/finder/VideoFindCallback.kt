package app.finder

import app.video.VideoInfo
import com.google.firebase.messaging.u15c4_2

/** What a find task reports about one video URL of a page (VideoFinder). */
interface VideoFindCallback {
    fun onFindVideo(video: VideoInfo)
    fun onFindVideoSize(video: VideoInfo)
    /** ℑ of info holds the video URL that could not be probed. */
    fun onFindVideoFailed(info: u15c4_2)
}
