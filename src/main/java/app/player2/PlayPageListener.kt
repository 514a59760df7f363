/*
 * Routes speed-picker and playback-error callbacks to the owning LitePlayerFragment, updating its
 * controller, player and playlist state.
 */
package app.player2

import android.util.Log
import app.core.Analytics
import app.debug.DebugFlags
import app.media.ChannelViewHolder
import app.player.ResultListener
import app.player.SpeedInfo
import com.lite.tera.iplayerbox.R
import java.util.HashMap

class PlayPageListener(val owner: LitePlayerFragment) : ResultListener, ChannelViewHolder {

    override fun onResult(speed: SpeedInfo) {
        owner.controller.setSpeedName(speed.name)
        // The speed name is shown even when no player exists, but the speed value is applied only
        // if one does.
        owner.player?.let { it.player.setSpeed(speed.value) }
    }

    override fun onCancel() {
        owner.updateControlsState(true)
    }

    /**
     * Tears down in order: release the player, hide the loading view, then show the error state.
     * The failure code is always sent as play_fail_and, whether or not a toast appears.
     */
    override fun onPlayError(code: Int) {
        owner.releasePlayer()
        owner.playlist.hideLoading()
        owner.controller.setErrorState(true)
        val hostActivity = owner.hostActivity
        // Only notify the user when the failing page is the one on screen
        if (hostActivity != null &&
            hostActivity.binding.viewPager.currentItem == owner.pageIndex
        ) {
            Analytics.showToast(R.string.t_play_error)
        }
        if (DebugFlags.debug) {
            Log.e("iplayer_lite", "play error $code")
        }
        Analytics.logEvent(
            "play_fail_and",
            HashMap<String, String>().apply { put("value", code.toString()) })
    }
}
