package com.quadevik.player.app.navigation

import android.app.Activity
import app.core.startActivity
import app.player.CloudVideoPlaylist
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.playlist.VideoPlaylist

object Navigator {
    /** Hands [playlist] to the play page through CloudVideoPlaylist and opens it at the start item. */
    fun openVideoPlaylist(activity: Activity, playlist: VideoPlaylist) {
        CloudVideoPlaylist.clear()
        CloudVideoPlaylist.items.addAll(playlist.items)
        CloudVideoPlaylist.position = playlist.startIndex
        activity.startActivity(LpPlayPageActivity::class.java)
    }
}
