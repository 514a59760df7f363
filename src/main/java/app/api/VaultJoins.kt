package app.api

import android.app.Activity
import app.core.startActivity
import app.lite.ui.FileItem
import app.player.AdRequest2
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist
import entity.FileEntity

/**
 * A vault row (table_video_mgr_record) under the names the vault-open code of
 * PlayerCallbacks gives it, in the argument order of FileItem and MediaItem: id is the display
 * name, name the path, recommended the resolution; the cover fields carry the row's cloud ids.
 */
class VaultFile(e: FileEntity) {
    val id = e.name.orEmpty()
    val name = e.url.orEmpty()
    val recommended = e.resolution.orEmpty()
    val size = e.size
    val duration = e.duration
    val lastModified = e.time
    val mimeType = e.mimeType.orEmpty()
    val title = e.platform.orEmpty()
    val flag = e.like
    val kind = e.privacyFrom
    val thumbnailUrl = e.thumbnail.orEmpty()
    val coverUrl = e.url.orEmpty()
    val coverName = e.thumbnail.orEmpty()
    val dirId = e.fileId.orEmpty()
    val parentId = e.linkId.orEmpty()
    val fileName = e.userId.orEmpty()
}

// The cover of an opened vault row: its image, file id, link and owner.
var AdRequest2.name
    get() = thumbnail
    set(value) { thumbnail = value }
fun AdRequest2.setFolder(fileId: String) = setFileOrLink(fileId)
var AdRequest2.parentId
    get() = linkId
    set(value) { linkId = value }
var AdRequest2.fileName
    get() = ownerId
    set(value) { ownerId = value }

/** The image the viewer shows (its cover's thumbnail). */
var FileItem.thumbnail: Any
    get() = cover?.thumbnail.orEmpty()
    set(value) { (cover ?: AdRequest2().also { cover = it }).thumbnail = value.toString() }

/** Opens the image viewer on [item], as the shared-link pages do. */
object ImageLauncher {
    fun open(activity: Activity, item: FileItem) {
        LpImageDetailActivityLite.pendingImage = item
        activity.startActivity(LpImageDetailActivityLite::class.java)
    }
}

fun Navigator.openPlaylist(activity: Activity, playlist: VideoPlaylist) = openVideoPlaylist(activity, playlist)
