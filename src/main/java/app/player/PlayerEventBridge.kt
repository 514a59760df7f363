/*
 * Routes the speed panel and player info events to the activity. A chosen speed updates the label
 * and the playback rate, and the buffering start and end codes call maybeStartCast and
 * remoteController.startPlayback. Closing the panel makes the common container visible again and
 * refreshes the controls.
 */
package app.player

import android.util.Log
import app.debug.DebugFlags
import app.player.media.MediaPlayer
import app.player.media.OnInfoListener
import com.quadevik.player.pcore.LpVideoPlayActivityLite

class PlayerEventBridge(@JvmField val activity: LpVideoPlayActivityLite) : ResultListener,
    OnInfoListener {

    override fun onResult(speedInfo: SpeedInfo) {
        activity.controlsHolder.setSpeedText(speedInfo.name)
        // If the activity has no player, only the label changes.
        activity.player?.player?.setPlaybackSpeed(speedInfo.value)
    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val act = activity
        when (what) {
            // 开始缓冲
            701 -> {
                if (DebugFlags.logEnabled) {
                    Log.e("iplayer_lite", "OnInfoListener -> 缓冲中")
                }
                act.maybeStartCast()
            }
            // 缓冲结束
            702 -> {
                if (DebugFlags.logEnabled) {
                    Log.e("iplayer_lite", "OnInfoListener -> 缓冲完毕开始播放")
                }
                act.remoteController.startPlayback()
            }
        }
        // Returns true for every code, including the ones not handled here.
        return true
    }

    override fun onCancel() {
        // The speed panel's host is also this screen's gesture layer: it stays on once the panel closes.
        activity.getViewBinding().layoutCommonContainer.visibility = android.view.View.VISIBLE
        activity.refreshControls(true)
    }
}
