package app.playback

/** The player's video-size listener (MediaPlayer.setOnVideoSizeChangedListener). */
fun interface ListenerRegistry {
    fun onVideoSizeChanged(width: Int, height: Int)
}
