package app.navigation

import android.app.Activity
import android.content.Intent
import app.player.CloudVideoPlaylist
import app.playlist.VideoPlaylist
import com.quadevik.player.pcore.LpVideoPlayActivityLite

/** Opens the full-screen player on a playlist: the items go to CloudVideoPlaylist, which the player reads. */
object Navigator {
    @JvmStatic
    fun openPlayer(activity: Activity, playlist: VideoPlaylist) {
        CloudVideoPlaylist.clear()
        CloudVideoPlaylist.items.addAll(playlist.items)
        CloudVideoPlaylist.updatePosition(playlist.index)
        activity.startActivity(Intent(activity, LpVideoPlayActivityLite::class.java))
    }

    @JvmStatic
    fun openPlaylist(activity: Activity, playlist: VideoPlaylist) = openPlayer(activity, playlist)
}
