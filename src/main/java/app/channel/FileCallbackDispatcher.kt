package app.channel

import com.quadevik.player.app.http.entity.CouldFile

/**
 * Forwards a file callback to a callback of [owner]:
 * [kind] 0 to listPanel, any other kind to sharePanel.
 */
class FileCallbackDispatcher(
    val owner: ChannelPageState,
    val kind: Int,
) : (CouldFile, Int) -> Unit {
    override fun invoke(file: CouldFile, flag: Int) {
        when (kind) {
            // When the chosen callback is null, the call is dropped.
            0 -> owner.listPanel?.invoke(file, flag)
            else -> owner.sharePanel?.invoke(file, flag)
        }
    }
}
