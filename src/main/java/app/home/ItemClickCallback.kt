package app.home

import app.dialog.PopupDialog
import app.player.MediaItem
import com.facebook.appevents.u19a0_2
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist
import model.FileInfo

/** Kind 14: a home video row opens that imported video in the player. */
class ItemClickCallback(val fragment: HomeFragment, val kind: Int) : (Int, Any?) -> Unit {
    override fun invoke(position: Int, item: Any?) {
        val video = item as FileInfo? ?: return
        val activity = fragment.getSafeActivity() ?: return
        val media = MediaItem(video.name, video.path, video.resolution, video.size, video.duration, video.time, "", "")
        Navigator.openPlayer(activity, VideoPlaylist(0, listOf(media)))
    }
}

/**
 * Kind 3: a home video's more button opens its popup (rename, delete); the delete action finds the
 * fragment and the row's position in the popup's callback.
 */
class ItemActionCallback(val fragment: HomeFragment, val kind: Int) : (Int, Any?) -> Unit {
    override fun invoke(position: Int, item: Any?) {
        val activity = fragment.getSafeActivity() ?: return
        val binder = u19a0_2 { null }
        binder.Գ = fragment
        binder.ℑ = position
        PopupDialog(activity, item as FileInfo).apply { callback = binder }.show()
    }
}
