/*
 * Both actions need the activity's channelInfo and pass the same six values: the file, the
 * channel's userId and linkId, the source string "channel", and the channel name. Only the target
 * differs between the report page and the dialog.
 */
package app.channel

import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite
import app.dialog.CloudFileDialog
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.navigation.Navigator

/**
 * Single file action for a channel directory page: [kind] 0 opens the report page,
 * any other kind shows the file dialog.
 */
class FileActionHandler(
    val activity: LpUserChannelInfo2ActivityLite,
    val kind: Int,
) : (CouldFile, Int) -> Unit {
    override fun invoke(file: CouldFile, flag: Int) {
        val activity = activity
        when (kind) {
            // When channelInfo is null, neither branch does anything. The flag argument is not
            // read by any branch.
            0 -> activity.channelInfo?.let { info ->
                Navigator.reportFile(
                    activity,
                    file,
                    info.userId,
                    info.linkId,
                    "channel",
                    info.channelName,
                )
            }

            else -> activity.channelInfo?.let { info ->
                CloudFileDialog(
                    activity,
                    file,
                    info.userId,
                    info.linkId,
                    "channel",
                    info.channelName,
                ).show()
            }
        }
    }
}
