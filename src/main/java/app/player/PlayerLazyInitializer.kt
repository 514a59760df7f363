/*
 * Serves as one lazy supplier for the video player activity, where kind picks what invoke builds,
 * runs or returns. Kind 0 inflates the player screen and binds every required child view, throwing
 * on the first one absent. Most other kinds wrap part of the activity's view binding in a
 * controller or panel, some run playback actions and return Unit, and a few return a value read
 * from the activity. The only state is lastIntervalPlayTime, used by the kind-12 progress tick, so
 * that tick must run on one reused instance for its once-per-second rule to hold.
 */
package app.player

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.messaging.u15c4_2
import app.ad.AdManager
import app.ad.AdManager2
import app.crash.report.ReportAdapter
import app.databinding.PlayerControlsBinding
import app.databinding.PlayerScreenBinding
import controls.ActionBinding
import controls.PlayPauseBinding
import viewutil.ViewLookup
import app.player.nativeview.NativePlayPauseController
import app.volume.VolumeLayoutBinding
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import kotlin.math.min

/**
 * Each instance serves the one kind fixed at construction; any value not matched below falls
 * through to OrientationHolder.
 */
class PlayerLazyInitializer(
    val activity: LpVideoPlayActivityLite,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Last whole second at which the interval action fired. It starts at -1, so no real second
     * matches it, and only kind 12 writes it, so a new instance may fire again for the same
     * second.
     */
    private var lastIntervalPlayTime = -1L

    /**
     * The result type depends on kind, so callers must cast it to what their kind yields: a
     * binding, a controller, Unit, a Boolean, the activity or a nullable String.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Inflates with no parent and attachToRoot false, so the root comes back detached
                // from any parent.
                val root = activity.layoutInflater.inflate(
                    com.lite.tera.iplayerbox.R.layout.activity_video,
                    null,
                    false,
                )
                // Required views are looked up one at a time in a fixed order. The first one
                // absent ends the search with a NullPointerException naming its resource ID, so
                // later views are never checked.
                val adContainer = ViewLookup.findChildViewById<View>(
                    com.lite.tera.iplayerbox.R.id.ad_container,
                    root,
                )

                return if (adContainer != null) {
                    val binding1 = PlayPauseBinding.bind(adContainer)
                    val view2 = ViewLookup.findChildViewById<View>(
                        com.lite.tera.iplayerbox.R.id.layout_bright,
                        root,
                    )

                    if (view2 != null) {
                        // The progress bar is searched inside layout_bright rather than the root,
                        // and a miss is reported through layout_bright's resources.
                        val view3 = ViewLookup.findChildViewById<ProgressBar>(
                            com.lite.tera.iplayerbox.R.id.pb_value,
                            view2,
                        )
                        if (view3 == null) {
                            throw NullPointerException("Missing required view with ID: ${view2.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.pb_value)}")
                        } else {
                            // layout_bright must be a LinearLayout; a view of another class makes
                            // this cast throw ClassCastException instead of the missing-view
                            // error.
                            val binding2 = ReportAdapter(view2 as LinearLayout, view3)
                            val view4 = ViewLookup.findChildViewById<FrameLayout>(
                                com.lite.tera.iplayerbox.R.id.layout_common_container,
                                root,
                            )

                            if (view4 != null) {
                                val view5 = ViewLookup.findChildViewById<View>(
                                    com.lite.tera.iplayerbox.R.id.layout_loading,
                                    root,
                                )

                                if (view5 != null) {
                                    val binding3 = u15c4_2.ᱴ(view5)
                                    val view6 = ViewLookup.findChildViewById<View>(
                                        com.lite.tera.iplayerbox.R.id.layout_playtime,
                                        root,
                                    )

                                    if (view6 != null) {
                                        val binding4 = ActionBinding.bind(view6)
                                        val view7 = ViewLookup.findChildViewById<View>(
                                            com.lite.tera.iplayerbox.R.id.layout_touch_progress_ctr,
                                            root,
                                        )

                                        if (view7 != null) {
                                            // Same binding class as the ad container, but created
                                            // through bindTouchProgress instead of bind.
                                            val binding5 = PlayPauseBinding.bindTouchProgress(view7)
                                            val view8 = ViewLookup.findChildViewById<View>(
                                                com.lite.tera.iplayerbox.R.id.layout_video_ctr,
                                                root,
                                            )

                                            if (view8 != null) {
                                                val binding6 = PlayerControlsBinding.bind(view8)
                                                val view9 = ViewLookup.findChildViewById<View>(
                                                    com.lite.tera.iplayerbox.R.id.layout_volume,
                                                    root,
                                                )

                                                if (view9 != null) {
                                                    val binding7 = VolumeLayoutBinding.bind(view9)
                                                    val view10 =
                                                        ViewLookup.findChildViewById<View>(
                                                            com.lite.tera.iplayerbox.R.id.play_content_mask,
                                                            root,
                                                        )

                                                    if (view10 != null) {
                                                        val view11 =
                                                            ViewLookup.findChildViewById<TextureView>(
                                                                com.lite.tera.iplayerbox.R.id.texture_view,
                                                                root,
                                                            )

                                                        if (view11 != null) {
                                                            // Arguments must follow the constructor's order: the
                                                            // root, then the nested bindings and views in the
                                                            // order they were looked up, ending with the content
                                                            // mask and the texture view. The root must be a
                                                            // ConstraintLayout.
                                                            return PlayerScreenBinding(
                                                                root as ConstraintLayout,
                                                                binding1,
                                                                binding2,
                                                                view4,
                                                                binding3,
                                                                binding4,
                                                                binding5,
                                                                binding6,
                                                                binding7,
                                                                view10,
                                                                view11,
                                                            )
                                                        } else {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.texture_view)}",
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.play_content_mask)}",
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_volume)}",
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_video_ctr)}",
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_touch_progress_ctr)}",
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_playtime)}",
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_loading)}",
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_common_container)}",
                                )
                            }
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.layout_bright)}",
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${root.getResources().getResourceName(com.lite.tera.iplayerbox.R.id.ad_container)}",
                    )
                }
            }

            // Kinds 1 to 3 wrap the volume, brightness and play-time parts of the activity's
            // current view binding, read at the moment invoke runs.
            1 -> return VolumeController(activity, activity.getViewBinding().layoutVolume)
            2 -> return DelayedShowHolder(activity, activity.getViewBinding().layoutBright)
            3 -> return SkipOverlay(activity, activity.getViewBinding().layoutPlaytime)
            // Kind 13 supplies the activity itself
            4 -> return ControlsHolder(
                PlayerLazyInitializer(activity, 13),
                activity.getViewBinding().layoutVideoCtr,
            )

            // Kind 5 builds a registry over the content mask view. Kind 6 builds a loading
            // controller that, like kind 4, receives a kind-13 initializer instead of the
            // activity.
            5 -> return LifecycleObserverRegistry(activity.getViewBinding().playContentMask)
            6 -> return AccelerateLoadingController(
                PlayerLazyInitializer(activity, 13),
                activity.getViewBinding().layoutLoading,
            )

            // Kind 7 pushes the current orientation to the playback callback, then refreshes the
            // controls with false. Any exception is printed and swallowed, so callers always get
            // Unit.
            7 -> {
                try {
                    activity.getPlaybackCallback()
                        .updateOrientation(activity.isLandscape())
                    activity.refreshControls(false)
                    return Unit
                } catch (e: Exception) {
                    e.printStackTrace()
                    return Unit
                }
            }

            // Kind 8 yields true when adController exists and its ᔢ is true. Failing that, it
            // yields true when playerManager exists and is active. It yields false when neither
            // holds, including when both are null.
            8 -> {
                var isAdShowing = false
                val adController = activity.adController
                if (adController == null || !adController.ᔢ) {
                    val playerManager = activity.playerManager
                    if (playerManager == null || !playerManager.isActive) {
                        isAdShowing = false
                    } else {
                        isAdShowing = true
                    }
                } else {
                    isAdShowing = true
                }
                return isAdShowing
            }

            9 -> {
                // Kind 9 asks the activity to load its current item and returns Unit.
                activity.loadCurrentItem()
                return Unit
            }

            // Kind 10 wraps the touch-progress part of the view binding.
            10 -> return SeekOverlay(activity, activity.getViewBinding().layoutTouchProgressCtr)
            // Kind 11 pauses the player; with a null playerManager it does nothing and still
            // returns Unit.
            11 -> {
                val playerManager = activity.playerManager
                playerManager?.pause()
                return Unit
            }

            // Progress tick while playing
            12 -> {
                // The whole tick runs inside one try, so a failure in any step is printed and ends
                // the rest of that tick, but the caller still gets Unit.
                try {
                    val playerManager = activity.playerManager
                    // Nothing happens when the player is missing, released or not playing, so
                    // paused ticks neither move the seek bar nor save a position.
                    if (playerManager != null && !playerManager.released) {
                        if (playerManager.isPlaying) {
                            // Both values are taken as milliseconds below, where each is divided
                            // by 1000 to get seconds.
                            val totalDuration = activity.resolveDuration()
                            val currentPosition = playerManager.getCurrentPosition()
                            activity.getRemoteController()
                                .updatePosition(currentPosition, totalDuration)
                            // Integer division truncates, so positions from 600,000 to 600,999 ms
                            // all give second 600. That is why the same second can recur on
                            // several ticks.
                            val playTime = currentPosition / 1000L
                            // Skips second 0, which would otherwise match every interval because 0
                            // % n is 0.
                            if (playTime > 0) {
                                val playDurationInterval = AdManager2.config?.playDurationInterval
                                // A missing or zero interval falls back to 600 seconds
                                var intervalSeconds = 600
                                // A negative configured value is kept here, and then the check
                                // below never fires, because it requires a positive interval.
                                if (playDurationInterval != null && playDurationInterval != 0) {
                                    intervalSeconds = playDurationInterval
                                }
                                // Fires only on ticks whose whole-second value is an exact
                                // multiple: with 600, at 600, 1200, 1800 and so on. A second
                                // fires at most once, even across several ticks.
                                if (intervalSeconds > 0 && playTime.toInt() % intervalSeconds == 0 && playTime != lastIntervalPlayTime) {
                                    // Recorded before the two actions run, so if either throws,
                                    // the same second still does not fire again.
                                    lastIntervalPlayTime = playTime
                                    activity.navigatePlayback(1, "play_10", false)
                                    AdManager.loadTwoAd("play_second")
                                }
                            }

                            // Stores the total duration in whole seconds, truncated: 90,500 ms is
                            // stored as 90.
                            activity.playbackStats.seconds = (totalDuration / 1000L).toInt()
                            // The position is saved on every playing tick, not only on interval
                            // seconds.
                            CloudVideoPlaylist.savePlayPosition(currentPosition, totalDuration)

                            // Clamping applies only to durations over 2 s. With duration 10,000
                            // and position 10,300 the value becomes 10,000. With duration 1,500
                            // and position 1,600 it stays 1,600, and the progress below computes
                            // to 106.
                            val coercedPosition = if (totalDuration > 2000L) {
                                min(currentPosition, totalDuration)
                            } else {
                                currentPosition
                            }

                            activity.getViewBinding()
                            // Guards the division: with a zero or negative duration, the seek bar
                            // and controls holder keep their previous state.
                            if (totalDuration > 0L) {
                                // Integer percentage that truncates: 45,000 of 180,000 ms gives
                                // 25, and 59,999 of 60,000 gives 99.
                                val progressValue = (coercedPosition * 100) / totalDuration
                                activity.getControlsHolder().binding.seekBar.setProgress(progressValue.toInt())
                                // The holder also receives the clamped position and the raw
                                // duration, both in milliseconds.
                                activity.getControlsHolder().updateProgress(coercedPosition, totalDuration)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            13 -> return activity

            // Kind 14 builds a seek controller over whatever controls holder the activity returns
            // at this moment.
            14 -> return SeekController(activity.getControlsHolder())
            // Kinds 15 and 16 both attach to the same common container. One gets the activity's
            // layout inflater and the other gets the activity.
            15 -> return PlaybackSpeedPanel(
                activity.getLayoutInflater(),
                activity.getViewBinding().layoutCommonContainer,
            )

            16 -> return PlaylistPanel(activity.getViewBinding().layoutCommonContainer, activity)
            // Kind 17 works on the ad container view; kind 18 works on the activity's handler.
            17 -> return NativePlayPauseController(activity.getViewBinding().adContainer)
            18 -> return AdShowGuard(activity.getHandler())
            // Kind 19 reads the launch intent's open_from extra and returns null when it is
            // absent.
            19 -> {
                val intent = activity.getIntent()
                return intent.getStringExtra("open_from")
            }

            // Kind 20 builds the gesture controller. Every other value, including 21 and
            // negatives, builds an OrientationHolder.
            20 -> return GestureController(activity)
            else -> return OrientationHolder(activity)
        }
    }
}
