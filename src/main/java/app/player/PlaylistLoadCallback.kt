/*
 * Serves two roles, chosen by callbackType. Type 0 appends a MediaItem list to the playlist and
 * notifies its listeners. Any other type turns a loader's FileLinkInfo into MediaItems and passes
 * them to the playlist's type 0 loadCallback.
 */
package app.player

import app.core.toVideoTask
import com.quadevik.player.app.http.entity.FileLinkInfo

/**
 * 播放列表加载回调
 */
class PlaylistLoadCallback(
    val parent: CloudVideoPlaylist,
    val callbackType: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (callbackType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = result as List<MediaItem>
                // An empty list adds nothing and notifies no one.
                if (list.isEmpty()) return
                parent.items.addAll(list)
                parent.listeners.forEach { it.onItemsLoaded(parent.items) }
            }

            else -> {
                val couldResult = result as FileLinkInfo?
                val files = couldResult?.files
                if (files != null) {
                    // A file with a null id is looked up as "".
                    val unseen = files.filter { !parent.seenIds.containsKey(it.id ?: "") }
                    // Files that toVideoTask turns into null are dropped, and the rest are marked
                    // as recommended.
                    val items = unseen.mapNotNull { file ->
                        toVideoTask(
                            file,
                            channelId = "",
                            parent.keyword,
                            parent.folderId
                        )?.also { it.recommended = true }
                    }
                    // A null result or null file list still reaches loadCallback, as an empty
                    // list.
                    parent.loadCallback.invoke(items)
                } else {
                    parent.loadCallback.invoke(emptyList<MediaItem>())
                }
            }
        }
    }
}
