package app.player

class MediaItem(
    name: String,
    path: String,
    var resolution: String,
    modified: Long,
    var size: Long,
    duration: Long,
    mimeType: String,
    platform: String
) : DownloadTask(name, path, modified, duration, mimeType, platform) {

    /**
     * Picks the source logged when chosen from the playlist: recommend or file.
     */
    var recommended: Boolean = false

    var extraValue: Long = 0L

}
