package com.quadevik.player.app.act.play

import app.player.PlayEndTask
import app.dialog.PremiumDialog
import app.download2.DownloadQueue
import app.player.AdRequest2
import app.player.CloudVideoPlaylist
import app.remoteconfig.AppFlags
import callbacks.DismissableDialog

/**
 * The pager's entry in DownloadQueue's listeners: download events reach its pages' controls
 * (SwitchRunnable kind 8, the else branch). The item callbacks are the screen's own.
 */
abstract class PlaybackListener(page: LpPlayPageActivity) {
    val status = DismissableDialog(page, 6)
    abstract fun onItemChanged(index: Int, total: Int)
    abstract fun onTotalChanged(total: Int)
}

fun DownloadQueue.startListening(listener: PlaybackListener) = addListener(listener.status)
fun DownloadQueue.removeListener(listener: PlaybackListener) = removeListener(listener.status)

val PremiumDialog.Companion.currentDialog get() = current

private var playingFileId = ""
/** The id of the file the pager plays; cleared when it closes. */
var AppFlags.fileId: String by ::playingFileId

/** The play-end ad on the activity now in front: PlayEndTask's pager branch. */
fun CloudVideoPlaylist.onPlaybackEnded(request: AdRequest2) = PlayEndTask(request, 1).run()
