package app.player

/** The cloud file a played item came from: its ids, the path to key history on and the cover. */
class PlayFileInfo(
    val linkId: String, val fileId: String, val path: String,
    val thumbnail: String, val userId: String, val channelId: String
)
