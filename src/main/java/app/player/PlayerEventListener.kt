/*
 * Handles the video screen's events for LpVideoPlayActivityLite: the playlist panel closing,
 * playback failure, choosing a playlist entry, and volume or brightness gestures. Each handler
 * acts through the activity's controllers and holders instead of keeping state of its own.
 * Choosing an entry moves the shared playlist position and resets the speed panel to 1.0x before
 * the views are prepared and playback navigates. Gesture values arrive as percentages and are
 * clamped to 0..100 before use.
 */
package app.player

import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.Analytics
import app.debug.DebugFlags
import app.gesture.GestureCallback
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import com.lite.tera.iplayerbox.R

class PlayerEventListener(@JvmField val activity: LpVideoPlayActivityLite) : CloseClickListener, GestureCallback {

        override fun onCancel() {
            val state = LpVideoPlayActivityLite.stateCode
            // The playlist panel's host is also this screen's gesture layer: it stays on once the panel closes.
            activity.getViewBinding().layoutCommonContainer.visibility = android.view.View.VISIBLE
            activity.refreshControls(true)
        }

        override fun onPlayError(state: Int) {
            val stateCode = LpVideoPlayActivityLite.stateCode
            val app = activity
            // The player is released and the remote controller stopped before the controls and
            // error toast are shown; the failing state goes to play_fail_and as its value.
            app.releasePlayer()
            app.remoteController.stop()
            app.controlsHolder.show(true)
            Analytics.toast(R.string.t_play_error)
            val logData = hashMapOf<String?, String?>()
            logData["value"] = state.toString()
            Analytics.logEvent("play_fail_and", logData)
        }

        override fun onSelect(index: Int, info: MediaItem) {
            val app = activity
            val playlist = CloudVideoPlaylist.instance
            // Choosing the entry already playing is ignored while casting or while the player is
            // active; otherwise even the same index starts over.
            if (index == playlist.position) {
                val state = LpVideoPlayActivityLite.stateCode
                if (app.adController?.isCasting == true) return
                if (app.player?.isActive() == true) return
            }
            app.autoStart = true
            LpVideoPlayActivityLite.reportCurrentItem()
            playlist.position = index

            // Reset playback speed to the default 1.0x entry
            val targetSpeedIndex = 2
            val controller = app.playlistController
            // The panel is only touched when it is not already on 1.0x, and the size check keeps
            // index 2 in range. selectedIndex must be set first because selectSpeed only redraws
            // the highlights.
            if (targetSpeedIndex != controller.selectedIndex &&
                targetSpeedIndex < controller.speedOptions.size) {
                controller.selectedIndex = targetSpeedIndex
                controller.selectSpeed(targetSpeedIndex)
            }

            app.controlsHolder.setSpeedLabel(app.playlistController.currentSpeed().name)

            app.prepareViews()
            app.navigatePlayback(0, "playlist_next", false)

            Analytics.logEvent("play_playlist_and", null)
            // The source tag follows the recommended flag of the new current item; a null item
            // counts as a plain file.
            Analytics.logPlaylistSource(
                if (playlist.currentItem?.recommended ?: false) "playlist_recommend" else "playlist_file"
            )

            val app2 = activity
            app2.toolbarHolder.hide()
        }

        fun onVolumeBrightnessChanged(type: Int, value: Int) {
            val app = activity
            // Gestures are ignored until the player is prepared.
            if (app.player?.prepared != true) return
            val gestureHolder = app.delayedShowHolder

            // Type 2 is volume and type 3 is brightness; any other type does nothing.
            if (type != 2) {
                if (type == 3) {
                    val controller = gestureHolder.value as CallRegistryHolder
                    // For example, a value of 150 gives 1.5, which is clamped to 1.0 before it
                    // becomes the window's screenBrightness.
                    val adjustedValue = value / 100.0f
                    var clamped = adjustedValue
                    if (clamped > 1.0f) {
                        clamped = 1.0f
                    } else if (clamped < 0.0f) {
                        clamped = 0.0f
                    }

                    val window = controller.activity.window
                    val params = window.attributes
                    params.screenBrightness = clamped
                    controller.activity.window.attributes = params

                    (controller.binding.root as LinearLayout).visibility = View.VISIBLE
                    val progress = (adjustedValue * 100).toInt()
                    (controller.binding.second as ProgressBar).progress = progress

                    // Each change restarts the 1000 ms countdown, so the brightness indicator
                    // hides one second after the last change.
                    controller.handler.removeCallbacks(controller.hideRunnable)
                    controller.handler.postDelayed(controller.hideRunnable, 1000L)

                    app.volumeController.hideRunnable.run()
                }
            } else {
                when (val volumeController = app.volumeController) {
                    else -> {
                        val msg = "volume max ${volumeController.maxVolume} min : ${volumeController.minVolume} - value $value"
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", msg)
                        }
                        val maxVol = volumeController.maxVolume
                        val minVol = volumeController.minVolume
                        if (maxVol > 0) {
                            var newVolume = value
                            if (newVolume > 100) {
                                newVolume = 100
                            } else if (newVolume < 0) {
                                newVolume = 0
                            }
                            volumeController.showProgress(newVolume)
                            // This maps 0..100 onto minVol..maxVol using integer division; for
                            // example, max 15, min 0 and value 50 give 750/100 = 7. Stream 3 is
                            // AudioManager.STREAM_MUSIC, and flag 0 shows no system volume UI.
                            val targetVolume = ((maxVol - minVol) * newVolume) / 100 + minVol
                            val audioManager = volumeController.audioManager.value as AudioManager
                            audioManager.setStreamVolume(3, targetVolume, 0)
                        }
                        // The brightness indicator is hidden on every volume change, even when
                        // maxVol is 0 and no volume was set.
                        val v = (gestureHolder.value as CallRegistryHolder).binding.root as LinearLayout
                        v.visibility = View.GONE
                    }
                }
            }
        }
    }
