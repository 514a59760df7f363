/*
 * Acts on a file picked from the channel's list. Kind 0 opens the file report screen, and any
 * other kind shows the cloud file dialog. Both are tagged with "channel" plus the channel's name
 * and source. Either action silently does nothing while the activity has no channel info.
 */
package app.channel

import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import app.dialog.CloudFileDialog
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.navigation.Navigator

class ChannelFileActionHandler(
    private val context: LpUserChannelInfoActivityLite,
    private val kind: Int
) : (CouldFile, Int) -> Unit {

    override fun invoke(file: CouldFile, position: Int) {
        when (kind) {
            KIND_CHANNEL_REPORT -> {
                val channelInfo = context.channelInfo ?: return
                // A file with an empty user id is reported under the channel's id instead.
                val modelId = file.findUserId()
                Navigator.openFileReport(
                    context,
                    file,
                    modelId.ifEmpty { channelInfo.id },
                    channelInfo.name,
                    "channel",
                    channelInfo.source
                )
            }

            else -> {
                val channelInfo = context.channelInfo ?: return
                CloudFileDialog(
                    context,
                    file,
                    channelInfo.id,
                    channelInfo.name,
                    "channel",
                    channelInfo.source
                ).show()
            }
        }
    }

    companion object {
        private const val KIND_CHANNEL_REPORT = 0
    }
}
