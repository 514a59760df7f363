/*
 * Adapts control and media-info callbacks to LitePlayerFragment: showing the controls clears the
 * ad flag and may resume playback, while info codes 701 and 702 start the playlist or hide its
 * loading view.
 */
package app.player2

import android.util.Log
import app.debug.DebugFlags
import app.player.ControlCallback
import app.player.media.MediaPlayer
import app.player.media.OnInfoListener

class PlayerEventListener(val owner: LitePlayerFragment) : ControlCallback, OnInfoListener {

    /**
     * The visible flag is ignored; playback resumes only when animate is true.
     */
    override fun setControlsVisible(visible: Boolean, animate: Boolean) {
        owner.adShown = false
        if (animate) {
            owner.playOrResume()
        }
    }

    override fun hideControls() {
    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            701 -> {
                if (DebugFlags.debug) {
                    Log.e("iplayer_lite", "OnInfoListener -> 缓冲中")
                }
                owner.ensurePlaylistStarted()
            }
            702 -> {
                if (DebugFlags.debug) {
                    Log.e("iplayer_lite", "OnInfoListener -> 缓冲完毕开始播放")
                }
                owner.playlist.hideLoading()
            }
            else -> { /* no-op */ }
        }
        // Every info code is reported as handled, including codes with no action.
        return true
    }
}
