/*
 * Routes a click on a channel file, using the activity's channelInfo for ids and names.
 * onItemClick turns a row click into invoke and passes every CouldFile among the tab controller's
 * items as the candidate playlist. invoke checks, in order, directory, violation, image, and
 * treats everything else as video.
 */
package app.channel

import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import com.quadevik.player.app.callback.FileListCallback
import app.core.Analytics
import com.quadevik.player.app.core.startActivity
import com.quadevik.player.app.core.toImageTask
import com.quadevik.player.app.core.toVideoTask
import app.home.ActionHandler
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.navigation.Navigator
import app.player.MediaItem
import com.quadevik.player.app.playlist.VideoPlaylist
import com.lite.tera.iplayerbox.R

/**
 * Click on a channel file: a directory opens the directory page, an image opens the
 * image page, and a video plays the videos of the list, starting at the clicked one.
 */
class FileClickHandler(
    val activity: LpUserChannelInfoActivityLite,
) : FileListCallback, clicks.ItemClickListener {
    /** A row of the All tab (its ShareFileAdapter's dispatcher), with that list's files as the playlist. */
    override fun onItemClick(p1: Int, obj2: Any?) = invoke(obj2 as CouldFile, p1,
        activity.presenter.getTabController().items.orEmpty().filterIsInstance<CouldFile>())

    override fun invoke(file: CouldFile, position: Int, videoFiles: List<CouldFile>) {
        val activity = activity
        // A directory returns here in every case, even when channelInfo or file_meta is null. It
        // is never checked for violation.
        if (!file.isFile) {
            val info = activity.channelInfo
            if (info != null) {
                val dirMeta = file.file_meta ?: return
                // When activity.user is set, a new ChannelInfo is built from the user id found on
                // the file. Three fields are blank, and it keeps linkId, from and channelName.
                // Otherwise the page's own info is passed on unchanged.
                val userInfo = if (activity.user != null) {
                    ChannelInfo(file.findUserId(), "", "", "", info.linkId, info.from, info.channelName)
                } else {
                    info
                }
                // A null display name or file id becomes an empty string in the DirInfo.
                val displayName = dirMeta.display_name ?: ""
                val fileId = file.id ?: ""
                val dirInfo = DirInfo(displayName, fileId)
                startActivity(
                    activity, LpUserChannelInfo2ActivityLite::class.java,
                    ActionHandler(2, userInfo, dirInfo), 4,
                )
            }
            return
        }

        // Violation is checked before type, so an expired image or video only shows the toast.
        if (file.isViolation) {
            Analytics.showToast(R.string.t_resource_expired)
            return
        }
        if (file.isImage) {
            val info = activity.channelInfo ?: return
            val imageTask = file.toImageTask(info.linkId, info.userId, info.channelName) ?: return
            // The image task is handed over through the static pendingImage field, which must be
            // set before the page starts.
            LpImageDetailActivityLite.pendingImage = imageTask
            startActivity(activity, LpImageDetailActivityLite::class.java, null, 6)
            return
        }


        val info = activity.channelInfo ?: return
        val linkId = info.linkId
        val mediaList = ArrayList<MediaItem>()
        // Only non-violating video files that convert to a task enter mediaList, and startIndex is
        // the clicked file's position in that filtered list. For example, with [video A, image,
        // video B] and B clicked, mediaList is [A, B] and startIndex is 1. If the clicked file is
        // absent, playback starts at 0.
        var startIndex = 0
        for (each in videoFiles) {
            if (each.isViolation || !each.isFile || !each.isVideo) continue
            val item = each.toVideoTask(linkId, info.userId, info.channelName) ?: continue
            mediaList.add(item)
            if (file == each) {
                startIndex = mediaList.size - 1
            }
        }

        val playlist = VideoPlaylist(startIndex, mediaList)
        playlist.channelName = info.channelName
        Navigator.openVideoPlaylist(activity, playlist)
    }
}
