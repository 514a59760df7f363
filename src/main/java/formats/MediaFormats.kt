package formats

/** URL formats played with ExoPlayer (LitePlayer's default player); any other goes to ijkplayer first. */
object MediaFormats {
    @JvmField
    val FORMATS = listOf("mp4", "m4v", "m3u8", "mkv", "webm", "mov", "3gp", "ts")
}
