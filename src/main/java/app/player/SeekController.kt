/*
 * Moves playback for a ControlsHolder. seekTo seeks the player only once it is prepared, but
 * always updates the seek bar percentage and the time text. adjustOffset shifts the position by
 * whole seconds.
 */
package app.player

import android.util.Log
import app.debug.DebugFlags

class SeekController(private val controller: ControlsHolder) {

    var isSeeking = false

    fun seekTo(position: Long, player: LitePlayer?, duration: Long) {
        // A zero duration returns early, which also prevents division by zero below.
        if (player == null || duration == 0L) return
        if (player.prepared) {
            player.player.seekTo(position)
        }
        // Example: position 45 000 of 180 000 ms gives progress 25.
        val progress = (position * 100 / duration).toInt()
        controller.binding.seekBar.setProgress(progress)
        controller.updateTime(position, duration)
    }

    fun adjustOffset(durationSeconds: Long, player: LitePlayer?, duration: Long) {
        if (DebugFlags.isDebug) Log.e("iplayer_lite","offsetTIme -> $durationSeconds")
        if (player == null || duration == 0L) return
        val newPos = player.getCurrentPosition() + durationSeconds * 1000L
        // Forward jumps that reach or pass the end are ignored; backward jumps below 0 clamp to 0.
        // For example, at 3 000 ms a shift of -10 s gives -7 000, so it seeks to 0.
        when {
            durationSeconds > 0 -> {
                if (newPos >= duration) return
                seekTo(newPos, player, duration)
            }
            else -> {
                if (newPos <= 0) {
                    seekTo(0L, player, duration)
                    return
                }
                seekTo(newPos, player, duration)
            }
        }
    }
}
