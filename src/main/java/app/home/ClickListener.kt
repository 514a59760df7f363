/*
 * Sends a list-item click to the handler of the adapter this listener was built for, chosen by
 * kind. The list kinds pass the captured position and item to the adapter's listener, cast to the
 * type that listener expects. Kind 4 acts on a video's download state instead: it refreshes the
 * row, asks to confirm deleting the task, or opens the finished file in the player.
 */
package app.home

import android.app.Activity
import android.view.View
import app.browser.NativeMenuAdapter
import com.quadevik.player.app.browser.NativeMenuItem
import app.channel.ActionRunner
import app.channel.ChannelListAdapter
import app.core.toTaskFromEntity
import app.dialog.PopupDialog
import app.download2.DownloadQueue
import com.quadevik.player.app.http.entity.CouldFile
import app.landpage.UploadAdapter
import app.landpage.onAction
import app.video.dialog.ChannelRefresher
import app.video.dialog.VideoQualityBinder
import com.lite.tera.iplayerbox.R
import entities.PlayHistoryEntity
import entities.UserChannelEntity
import ui.BaseListAdapter
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist

class ClickListener : View.OnClickListener {
    // Selects which adapter and item type this listener was created for.
    val kind: Int
    val adapter: Any
    val position: Int
    val data: Any

    /**
     * In onClick, kind 0 expects a ChannelAdapter, 1 a ChannelListAdapter's sibling RecentAdapter,
     * 2 a ChannelListAdapter, 3 a NativeMenuAdapter, and any unmatched value an UploadAdapter; a
     * mismatched adapter makes the cast throw.
     */
    constructor(adapter: BaseListAdapter, position: Int, data: Any, kind: Int) {
        this.kind = kind
        this.adapter = adapter
        this.position = position
        this.data = data
    }

    /**
     * Fixes kind 4, the download-state branch, where data is the row's refresher rather than a
     * list item.
     */
    constructor(adapter: VideoQualityBinder, data: ChannelRefresher, position: Int) {
        kind = 4
        this.adapter = adapter
        this.data = data
        this.position = position
    }

    /**
     * Position and data are the values captured when the listener was built.
     */
    override fun onClick(v: View) {
        val theData = data
        val currentPosition = position
        when (kind) {
            0 -> {
                val target = adapter as ChannelAdapter
                // If no item listener is set, the click does nothing.
                target.onItemClick?.onItemClick(currentPosition, theData)
            }

            1 -> {
                val target = adapter as RecentAdapter
                target.onItemClick?.onItemClick(currentPosition, theData)
            }

            2 -> {
                val target = adapter as ChannelListAdapter
                target.listener?.onAction(currentPosition, theData as UserChannelEntity)
            }

            3 -> {
                val target = adapter as NativeMenuAdapter
                target.listener?.onAction(currentPosition, theData as NativeMenuItem)
            }

            4 -> {
                val target = adapter as VideoQualityBinder
                val videoInfo = target.video ?: return
                val theData = data as ChannelRefresher
                val state = DownloadQueue.getVideoState(videoInfo)
                // State 0 refreshes the row at this position, 1 asks to confirm deleting the task,
                // and 2 plays the finished file; any other state is ignored.
                when (state) {
                    0 -> {
                        theData.refresh(currentPosition)
                        return
                    }

                    1 -> {
                        val dialog = PopupDialog(
                            theData.context,
                            theData.context.getString(R.string.t_delete_one_task)
                        )
                        dialog.callback =
                            ActionRunner(videoInfo, adapter, theData, 1)
                        dialog.show()
                        return
                    }

                    2 -> {
                        val id = videoInfo.computeStableId()
                        // If there is no finished record for the id, the click ends before
                        // anything is prepared or opened.
                        val item = DownloadQueue.findFinishedRecord(id)
                        if (item == null) {
                            return
                        }
                        theData.onPrepare.invoke()
                        // The playlist has one item, starting at index 0, holding the finished
                        // record converted to a task.
                        val playlist =
                            VideoPlaylist(0, mutableListOf(item.toTaskFromEntity()))
                        // The refresher's context must be an Activity for this cast to succeed.
                        Navigator.openPlayer(theData.context as Activity, playlist)
                        return
                    }

                    else -> {

                    }
                }
            }

            else -> {
                val target = adapter as UploadAdapter
                target.listener?.onAction(currentPosition, data as CouldFile)
            }
        }
    }
}
