package app.player2

import app.playback.ListenerRegistry
import app.playback.ProgressHost

/** The page's buffer percentage (the seek bar's second progress) and video size (fitted to the screen). */
class BufferingListener(val owner: LitePlayerFragment) : ProgressHost, ListenerRegistry {
    override fun onBufferUpdate(buffered: Int) {
        owner.controller.binding.seekBar.secondaryProgress = buffered
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        owner.videoWidth = width
        owner.videoHeight = height
        owner.applyAspectRatio(width, height)
    }
}
