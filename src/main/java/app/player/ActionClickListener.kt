/*
 * Handles taps on the player's control buttons. The actionId fixed at construction picks the
 * behaviour: download toggle, back, subscription page, report, play/pause, next item, orientation
 * switch, or a default branch. Each branch reads the current item, activity and target from the
 * shared ControlsHolder, so the holder must have these set before a tap arrives. Where a branch
 * acts on the player, host.target decides the path: when its ᔢ equals 4 its Գ is cast to
 * LpVideoPlayActivityLite, otherwise to LitePlayerFragment, and the matching helpers of that type
 * are called. Only some branches log an analytics event, always after the action or state check.
 */
package app.player

import android.view.View
import app.ad.AdManager
import com.quadevik.player.app.act.subs.SubsOpenParams
import app.core.Analytics
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.player2.LitePlayerFragment
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import com.lite.tera.iplayerbox.R

/**
 * Bound once per button; actionId values 0 to 6 have their own branch and any other value falls
 * into the else branch.
 */
class ActionClickListener(
    private val host: ControlsHolder,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Holds a file id or a user id; each branch that reads it assigns it first.
        var data: String
        when (actionId) {
            0 -> {
                // The download branch stops silently when there is no current item or the item has
                // no adRequest, because the file id comes from that request.
                val media = host.item ?: return
                val request = media.adRequest ?: return
                val fileId = request.fileId
                // The queue state for this file picks the action: 1 cancels, 0 and 3 start a
                // download, and any other value does nothing beyond the optional log.
                val state = DownloadQueue.getDownloadState(fileId)
                // The click is logged only for state 0, with value playpage_youtube when
                // sourceType is 4 and playpage otherwise.
                if (state == 0) {
                    val pairs = HashMap<String, String>()
                    pairs["value"] = if (host.item?.sourceType == 4) "playpage_youtube" else "playpage"
                    Analytics.logEvent("download_click_and", pairs)
                }
                when (state) {
                    1 -> {
                        // The id is read again through host.item; an empty string skips the whole
                        // cancel, including the refresh.
                        data = host.item?.adRequest?.fileId ?: ""
                        if (data.length > 0) {
                            // Cancelling removes the task, then writes status 3 to both the DAO
                            // and the cached record so the two agree. Without a DAO neither is
                            // updated, but the controls are still refreshed.
                            DownloadTaskManager.removeTask(data)
                            val dao = DownloadQueue.getRecordDao()
                            if (dao != null) {
                                dao.updateStatus(3, data)
                                DownloadQueue.findRecord(data)?.status = 3
                            }
                            host.refreshState()
                        }
                    }
                    0, 3 -> {
                        val activity = host.activityProvider()
                        // Without an activity or a network connection, a toast is shown and
                        // nothing is queued.
                        if (activity != null && Analytics.isNetworkAvailable(activity)) {
                            val target = host.item!!
                            DownloadQueue.downloadForPlay(target)
                            host.refreshState()
                            host.target?.let { callback ->
                                val flag = state == 0
                                val type = callback.ᔢ
                                if (type == 4) {
                                    if (flag) {
                                        val play = callback.Գ as LpVideoPlayActivityLite
                                        // In the activity path fromActivity is cleared before the
                                        // ad is requested, and the boolean returned by
                                        // showDownloadAd is not used, unlike in the fragment path.
                                        LpVideoPlayActivityLite.showPage("download", CloudVideoPlaylist.instance.getCurrentItem()).let { item ->
                                            play.sessionController.fromActivity = false
                                            AdManager.showDownloadAd(play, item, null)
                                        }
                                    }
                                } else if (flag) {
                                    val play = callback.Գ as LitePlayerFragment
                                    val activity = play.currentActivity()
                                    if (activity != null) {
                                        LitePlayerFragment.buildPlaybackItem("download", play.getVideoData()).let { item ->
                                            play.adManager.fromActivity = false
                                            // Only when the ad was actually shown does the
                                            // fragment react. adManager.adShown stores whether the
                                            // player was active at that moment, play.adShown is
                                            // set, and playback pauses. With no player, adShown is
                                            // false and the pause is skipped.
                                            if (AdManager.showDownloadAd(activity, item, null)) {
                                                val manager = play.adManager
                                                val player = play.player
                                                manager.adShown = player != null && player.isActive()
                                                play.adShown = true
                                                play.player?.pause()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Analytics.showToast(R.string.t_download_no_network)
                        }
                    }
                }
            }
            1 -> {
                // Uses the activity's own back handling; nothing happens when no activity is
                // available.
                host.activityProvider()?.onBackPressed()
            }
            2 -> {
                val request = host.item?.adRequest
                // The user id falls back to an empty string when the item or its request is
                // missing, and the subscription page still opens.
                data = request?.userId ?: ""
                val activity = host.activityProvider() ?: return
                Navigator.openSubscription(
                    activity,
                    SubsOpenParams(
                        data,
                        "playpage",
                        true
                    )
                )
                // The premium event is logged only when the page was requested, because a missing
                // activity returns earlier.
                Analytics.logEvent("home_premium", mapOf("value" to "playpage"))
            }
            3 -> {
                // Reporting needs both an activity and an item; if either is missing, the tap does
                // nothing.
                val activity = host.activityProvider() ?: return
                val media = host.item ?: return
                Navigator.openReport(activity, media)
            }
            4 -> {
                // Play/pause: both player types schedule the controls to hide and then toggle
                // playback; with no target, nothing happens.
                host.target?.let { callback ->
                    if (callback.ᔢ == 4) {
                        val video = callback.Գ as LpVideoPlayActivityLite
                        LpVideoPlayActivityLite.scheduleHideControls(video)
                        LpVideoPlayActivityLite.togglePlayback(video)
                    } else {
                        val play = callback.Գ as LitePlayerFragment
                        LitePlayerFragment.scheduleControlsHide(play)
                        play.togglePlayPause()
                    }
                }
            }
            5 -> {
                // For the activity, the next item is played before the hide is scheduled. For the
                // fragment, the overlay is hidden and the host activity plays next from
                // pageIndexValue with false.
                host.target?.let { callback ->
                    if (callback.ᔢ == 4) {
                        val video = callback.Գ as LpVideoPlayActivityLite
                        LpVideoPlayActivityLite.playNextItem(video)
                        LpVideoPlayActivityLite.scheduleHideControls(video)
                        Analytics.logEvent("play_next_and", null)
                    } else {
                        val play = callback.Գ as LitePlayerFragment
                        play.overlay.hide()
                        play.hostActivity?.playNext(play.pageIndexValue, false)
                        LitePlayerFragment.scheduleControlsHide(play)
                        Analytics.logEvent("play_next_and", null)
                    }
                }
            }
            6 -> {
                host.target?.let { callback ->
                    if (callback.ᔢ == 4) {
                        val video = callback.Գ as LpVideoPlayActivityLite
                        // The values 6 and 7 are Android's sensor-landscape and sensor-portrait
                        // requests, so a portrait activity is turned to landscape and a landscape
                        // one to portrait.
                        if (!video.isLandscape()) {
                            video.setRequestedOrientation(6)
                        } else {
                            video.setRequestedOrientation(7)
                        }
                        LpVideoPlayActivityLite.scheduleHideControls(video)
                        Analytics.logEvent("play_switch_and", null)
                    } else {
                        val play = callback.Գ as LitePlayerFragment
                        // The fragment path chooses from isHostPlaying rather than the current
                        // orientation: false requests landscape and true requests portrait.
                        if (!play.isHostPlaying()) {
                            play.hostActivity?.setRequestedOrientation(6)
                        } else {
                            play.hostActivity?.setRequestedOrientation(7)
                        }
                        LitePlayerFragment.scheduleControlsHide(play)
                        Analytics.logEvent("play_switch_and", null)
                    }
                }
            }
            else -> {
                // Any other actionId: the activity passes its landscape flag to the playlist
                // controller and refreshes controls with false. The fragment casts settings.value
                // to PlaybackSpeedPanel, shows it with the playing flag and updates controls with
                // false.
                host.target?.let { callback ->
                    if (callback.ᔢ == 4) {
                        val video = callback.Գ as LpVideoPlayActivityLite
                        video.getPlaylistController().updateLandscape(video.isLandscape())
                        video.refreshControls(false)
                    } else {
                        val play = callback.Գ as LitePlayerFragment
                        (play.settings.value as PlaybackSpeedPanel).show(play.isHostPlaying())
                        play.updateControlsState(false)
                    }
                }
            }
        }
    }
}
