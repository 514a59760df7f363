package app.media

/** The player's error listener (MediaPlayer.setOnErrorListener). */
fun interface ChannelViewHolder {
    fun onPlayError(code: Int)
}
