/*
 * Supplies one value per viewId for a LitePlayerFragment page. Id 0 inflates the play item layout
 * into a TouchPlayerBinding, ids 1 to 7 and 13 to 14 build helper objects from owner state, and
 * the other ids run actions or answer queries: refreshing orientation and controls, resuming,
 * pausing, a periodic progress tick, the start position, whether this page is on screen and its
 * playlist item. Ids that read owner.binding need that binding to exist first. Results come back
 * as Any?, so callers must cast to the type each id produces; the action ids return Unit.
 */
package app.player2

import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.AdManager2
import app.databinding.PlayerControlsBinding
import app.databinding.TouchPlayerBinding
import app.player.AccelerateLoadingController
import app.player.AdShowGuard
import app.player.CloudVideoPlaylist
import app.player.ControlsHolder
import app.player.LifecycleObserverRegistry
import app.player.PlaybackSpeedPanel
import app.player.SeekController
import app.player.SeekOverlay
import app.player.SkipOverlay
import app.player.nativeview.NativePlayPauseController
import viewutil.ViewLookup
import controls.PlayPauseBinding as IncludedLayoutBinding
import controls.ActionBinding as PlaytimeBinding
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.widget.LpVp2TouchView
import com.lite.tera.iplayerbox.R

class PlayPageViewFactory(
    val owner: LitePlayerFragment,
    val viewId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (viewId) {
            0 -> {
                // Inflate the play item layout and bind its required child views
                val view = owner.layoutInflater.inflate(R.layout.fragment_play_item, null, false)
                // missingId always holds the id of the lookup in progress, so the exception after
                // the chain names the first absent child; e.g. a missing texture_view reports
                // texture_view even though the earlier views were found.
                var missingId = R.id.ad_container
                val adContainerView = ViewLookup.findChildViewById<View>(R.id.ad_container, view)
                if (adContainerView != null) {
                    val adContainer = IncludedLayoutBinding.bindAdContainer(adContainerView)
                    missingId = R.id.layout_common_container
                    val layoutCommonContainer =
                        ViewLookup.findChildViewById(R.id.layout_common_container, view) as LpVp2TouchView?
                    if (layoutCommonContainer != null) {
                        missingId = R.id.layout_loading
                        val loadingView = ViewLookup.findChildViewById<View>(R.id.layout_loading, view)
                        if (loadingView != null) {
                            val layoutLoading = u15c4_2.ᱴ(loadingView)
                            missingId = R.id.layout_playtime
                            val playtimeView = ViewLookup.findChildViewById<View>(R.id.layout_playtime, view)
                            if (playtimeView != null) {
                                val layoutPlaytime = PlaytimeBinding.bind(playtimeView)
                                missingId = R.id.layout_touch_progress_ctr
                                val touchProgressView =
                                    ViewLookup.findChildViewById<View>(R.id.layout_touch_progress_ctr, view)
                                if (touchProgressView != null) {
                                    val layoutTouchProgressCtr =
                                        IncludedLayoutBinding.bindTouchProgressCtr(touchProgressView)
                                    missingId = R.id.layout_video_ctr
                                    val videoCtrView = ViewLookup.findChildViewById<View>(R.id.layout_video_ctr, view)
                                    if (videoCtrView != null) {
                                        val layoutVideoCtr = PlayerControlsBinding.bind(videoCtrView)
                                        missingId = R.id.play_content_mask
                                        val playContentMask =
                                            ViewLookup.findChildViewById<View>(R.id.play_content_mask, view)
                                        if (playContentMask != null) {
                                            missingId = R.id.texture_view
                                            val textureView =
                                                ViewLookup.findChildViewById(R.id.texture_view, view) as TextureView?
                                            if (textureView != null) {
                                                missingId = R.id.vp2_touch
                                                val vp2Touch =
                                                    ViewLookup.findChildViewById(R.id.vp2_touch, view) as LpVp2TouchView?
                                                if (vp2Touch != null) {
                                                    // Built only when all nine child lookups succeeded;
                                                    // the inflated root is cast to ConstraintLayout.
                                                    return TouchPlayerBinding(
                                                        view as ConstraintLayout,
                                                        adContainer,
                                                        layoutCommonContainer,
                                                        layoutLoading,
                                                        layoutPlaytime,
                                                        layoutTouchProgressCtr,
                                                        layoutVideoCtr,
                                                        playContentMask,
                                                        textureView,
                                                        vp2Touch
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any null lookup falls through to here, with missingId naming it.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> SkipOverlay(owner.safeContext, owner.binding.layoutPlaytime)
            2 -> ControlsHolder(owner.overlay, owner.binding.layoutVideoCtr).apply { target = com.google.firebase.messaging.u15c4_2(null, 0, owner, null, null) }
            3 -> LifecycleObserverRegistry(owner.binding.playContentMask)
            4 -> AccelerateLoadingController(owner.overlay, owner.binding.layoutLoading)
            5 -> SeekOverlay(owner.safeContext, owner.binding.layoutTouchProgressCtr)
            6 -> SeekController(owner.controller)
            7 -> PlaybackSpeedPanel(owner.layoutInflater, owner.binding.layoutCommonContainer)
            8 -> {
                // Syncs orientation from the host activity, if attached, then resets the controls;
                // exceptions are printed and swallowed, so the caller still gets Unit.
                try {
                    owner.hostActivity?.apply {
                        controller.updateOrientation(isLandscape())
                    }
                    owner.updateControlsState(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            9 -> {
                owner.playOrResume()
                Unit
            }
            10 -> {
                // Does nothing when no player is attached.
                owner.player?.pause()
                Unit
            }
            11 -> {
                // Periodic progress tick while playing
                try {
                    val player = owner.player
                    // The tick does nothing unless a player exists, is not released and reports
                    // itself active.
                    if (player != null && !player.released && player.isActive()) {
                        val duration = LitePlayerFragment.resolveDuration(owner)
                        val current = player.getCurrentPosition()
                        owner.playlist.onProgress(current, duration)
                        // Whole seconds by integer division, e.g. 61500 ms gives 61.
                        val currentSec = current / 1000
                        // The ad interval comes from AdManager2.config, and a null or 0 value
                        // falls back to 600. The interstitial fires when the whole-second position
                        // is a positive multiple of it; e.g. 600000 ms with the default gives 600
                        // % 600 == 0.
                        if (currentSec > 0 && (
                                AdManager2.config?.playDurationInterval?.takeIf { it != 0 }
                                    ?: 600) > 0
                            && currentSec.toInt() % (AdManager2.config?.playDurationInterval?.takeIf { it != 0 }
                                ?: 600) == 0
                        ) {
                            owner.showInterstitial(
                                1,
                                "play_10",
                                false
                            )
                        }
                        // The duration is published in whole seconds, e.g. 125400 ms becomes 125.
                        owner.mediaInfo.value = (duration / 1000).toInt()
                        if (owner.hostActivity != null) {
                            // The position is saved to the shared playlist only while the fragment
                            // has a host activity.
                            CloudVideoPlaylist.instance.savePlayPosition(current, duration)
                        }
                        // The position is capped at the duration only for durations over 2000 ms;
                        // e.g. current 5300 and duration 5000 give 5000, a full bar.
                        val clamped = if (duration > 2000) minOf(current, duration) else current
                        owner.binding
                        // Guards the division; progress is a percentage, e.g. 30000 of 120000 ms
                        // gives 25.
                        if (duration > 0) {
                            val progress = 100 * clamped / duration
                            owner.controller.container.seekBar.progress = progress.toInt()
                            owner.controller.updateTime(clamped, duration)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure during the tick is printed and swallowed.
                    e.printStackTrace()
                }
                Unit
            }
            // The start position comes from the play_pos argument and is 0 when there are no
            // arguments or no such key.
            12 -> owner.arguments?.getInt("play_pos") ?: 0
            13 -> NativePlayPauseController(owner.binding.adContainer)
            14 -> AdShowGuard(owner.handlerLazy.value)
            15 -> {
                val hostActivity = owner.hostActivity
                // True only when a host activity exists and its current position equals this
                // page's index.
                hostActivity != null && hostActivity.currentPosition == owner.pageIndex
            }
            else -> CloudVideoPlaylist.instance.items[owner.pageIndex]
        }
    }
}
