package app.playback

/** The player's buffering listener (MediaPlayer.setOnBufferingUpdateListener), in percent. */
fun interface ProgressHost {
    fun onBufferUpdate(buffered: Int)
}
