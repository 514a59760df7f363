/*
 * Passes player callbacks to an LpVideoPlayActivityLite. hideControls pauses playback. On
 * completion the controls are marked finished, the seek bar and time show the end, and the next
 * item starts. setControlsVisible can reload the current item and then update orientation, in that
 * order.
 */
package app.player

import android.util.Log
import app.debug.DebugFlags
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import com.quadevik.player.playback.PlayerListener

class PlayerEventListener2(
    @JvmField val activity: LpVideoPlayActivityLite
) : ControlCallback, PlayerListener {

    override fun hideControls() {
        activity.player?.pause()
    }

    override fun onCompletion() {
        if (DebugFlags.enabled) {
            Log.e("iplayer_lite", "onCompleteListener ->")
        }
        val controls = activity.getControlsHolder()
        controls.setCompleted(true)
        controls.setPlaying(false)
        val bind = controls.binding
        // The seek bar is set to 100 with no secondary progress, and the time display gets the
        // resolved duration for both values.
        bind.seekBar.setProgress(100)
        bind.seekBar.setSecondaryProgress(0)
        val duration = LpVideoPlayActivityLite.resolveDuration(activity)
        controls.updateTime(duration, duration)
        CloudVideoPlaylist.instance.getCurrentItem()?.apply {
            // The current playlist item's duration is overwritten with its size; with no current
            // item this is skipped.
            this.duration = this.size
        }
        activity.refreshControls(true)
        // The next item starts only after the controls have been refreshed into their finished
        // state.
        LpVideoPlayActivityLite.playNextItem(activity)
    }

    override fun setControlsVisible(changeOrientation: Boolean, reloadItem: Boolean) {
        if (reloadItem) {
            activity.loadCurrentItem()
        }
        if (changeOrientation) {
            activity.updateOrientation(true)
        }
    }
}
