/*
 * Holds one play-history row as mutable fields; the getters below expose the thumbnail, update
 * time and progress under other names, and a null thumbnail reads as an empty string.
 */
package history

/** One row of table_play_history. */
class PlayHistoryEntity(
    var id: Int, var linkId: String?, var fileId: String?, var path: String?, var thumbnail: String?,
    var name: String?, var resolution: String?, var size: Long, var updateTime: Long, var duration: Long,
    var progress: Long, var type: Int, var from: Int, var userId: String?, var channelId: String?,
    var mimeType: String?, var platform: String?
) {
    /** The names the history rows read. */
    val cover get() = thumbnail.orEmpty()
    val time get() = updateTime
    val playTime get() = progress
}
