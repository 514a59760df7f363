package com.quadevik.player.app.navigation

import android.app.Activity
import app.core.startActivity
import app.core.toImageTask
import app.core.toVideoTask
import app.lite.ui.FileItem
import app.player.CloudVideoPlaylist
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.LpReportActivityLite
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.playlist.VideoPlaylist
import com.quadevik.player.pcore.LpVideoPlayActivityLite

/** Opens the screens of a shared link's files: folder, image viewer, player and report. */
object Navigator {
    /** A folder opens the folder page, an image the viewer, anything else plays on its own. */
    fun openFile(activity: Activity, file: CouldFile, uid: String, linkId: String, from: String, platform: String) {
        if (!file.isFile) {
            LpShareReceive2ActivityLite.pendingFile = file
            activity.startActivity(LpShareReceive2ActivityLite::class.java) {
                it.putExtra("linkId", linkId).putExtra("userId", uid).putExtra("platform", platform)
            }
        } else if (file.isImage) {
            LpImageDetailActivityLite.pendingImage = file.toImageTask(linkId, uid, platform) ?: return
            activity.startActivity(LpImageDetailActivityLite::class.java)
        } else {
            openVideoPlaylist(activity, VideoPlaylist(0, listOfNotNull(file.toVideoTask(linkId, uid, platform))))
        }
    }

    fun openVideoPlaylist(activity: Activity, playlist: VideoPlaylist) {
        CloudVideoPlaylist.clear()
        CloudVideoPlaylist.items.addAll(playlist.items)
        CloudVideoPlaylist.position = playlist.index
        activity.startActivity(LpPlayPageActivity::class.java)
    }

    /** The report page for a resource: a link (level "LINK") or one of its files ("FILE"). */
    fun navigate(activity: Activity, uid: String, resId: String, linkId: String, level: String, source: String, platform: String) =
        activity.startActivity(LpReportActivityLite::class.java) {
            it.putExtra("uid", uid).putExtra("res_id", resId).putExtra("level", level)
                .putExtra("linkId", linkId).putExtra("source", source).putExtra("platform", platform)
        }

    fun navigate(activity: Activity, file: CouldFile, uid: String, linkId: String, source: String, platform: String) =
        navigate(activity, uid, file.id ?: "", linkId, "FILE", source, platform)

    /** The report page for an image of the viewer. */
    fun openDetail(activity: Activity, item: FileItem) = item.cover?.let {
        navigate(activity, it.ownerId, it.fileId, it.linkId, "FILE", "landpage", item.platform)
    }

    fun reportFile(activity: Activity, file: CouldFile, uid: String, linkId: String, source: String, platform: String) =
        navigate(activity, file, uid, linkId, source, platform)

    /** The full-screen player on a playlist: the items go to CloudVideoPlaylist, which the player reads. */
    @JvmStatic
    fun openPlayer(activity: Activity, playlist: VideoPlaylist) {
        CloudVideoPlaylist.clear()
        CloudVideoPlaylist.items.addAll(playlist.items)
        CloudVideoPlaylist.updatePosition(playlist.index)
        activity.startActivity(LpVideoPlayActivityLite::class.java)
    }
}
