package app.player

class MediaItem(
    name: String,
    path: String,
    var resolution: String,
    val fileSize: Long,
    duration: Long,
    val date: Long,
    mimeType: String,
    platform: String
) : BaseFileItem(name, path, duration, duration, mimeType, platform) {

    var playPosition = 0L

    /**
     * Picks the source logged when chosen from the playlist: recommend or file.
     */
    var recommended: Boolean = false

    var extraValue: Long = 0L

    /** Set for a cloud file, else read from its cover (which toVideoTask fills); null for a local one. */
    var fileInfo: PlayFileInfo? = null
        get() = field ?: cover?.takeIf { it.fileId.isNotEmpty() }
            ?.let { PlayFileInfo(it.linkId, it.fileId, path, it.thumbnail, it.ownerId, it.channelId) }

    /** The history row's _from. */
    var fromType = 0

}
