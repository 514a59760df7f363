/*
 * Handles the moment a media item finishes preparing, for either an LpVideoPlayActivityLite (kind
 * 0) or a LitePlayerFragment (any other kind). Each branch runs the same sequence: it reports ad
 * activation and reports the first play through u1552_2. It then logs analytics with duration,
 * resolution, format and size, and hides the loading state. After that it may seek to a resume
 * position with a toast, shows the controls and schedules them to hide. The branches differ in
 * where they read state and write back a discovered resolution, and the fragment toasts only when
 * its page is the one on screen.
 */
package app.player

import android.util.Log
import android.widget.Toast
import com.facebook.appevents.u1552_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.play.LpPlayPageActivity
import app.core.Analytics
import app.core.DeepLinkHandler
import app.core.ToastView
import app.core.formatDuration
import app.debug.DebugFlags
import app.player.media.MediaPlayer
import app.player.media.PreparedListener
import app.player2.LitePlayerFragment
import app.player2.adId
import app.player2.adRequest
import app.player2.createPlaybackInfo
import app.player2.hideLoading
import app.player2.setVisible
import app.player2.showControls
import app.player.MediaItem as FileListHolder
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import com.lite.tera.iplayerbox.R

/**
 * target must be the type chosen by kind, or the cast in onPrepared throws; state is the item just
 * prepared and seekPosition is the resume point applied after preparation.
 */
class PreparedCallback(
    val target: Any,
    val state: FileListHolder,
    val seekPosition: Long,
    val kind: Int,
) : PreparedListener {

    override fun onPrepared(videoPlayer: MediaPlayer?) {
        when (kind) {
            0 -> {
                val owner = target as LpVideoPlayActivityLite
                // A missing adRequest or adId becomes an empty string, so activation is reported
                // only for a non-empty id.
                val adId = state.adRequest?.adId ?: ""
                if (adId.length > 0) {
                    DeepLinkHandler.reportPlayVideoActivation(adId)
                }
                // autoStart is cleared at once, so the play report below happens only on the first
                // preparation through this owner and later items skip it.
                val firstRun = owner.autoStart
                if (firstRun) {
                    owner.autoStart = false
                    val data = LpVideoPlayActivityLite.createPlaybackInfo("", state)
                    // Data goes to u1552_2.ᚠ only when the item is not recommended and auxLazy
                    // holds from_sr; every other case uses u1552_2.ջ.
                    val shouldFallback = !state.recommended && owner.auxLazy.value == "from_sr"
                    if (shouldFallback) {
                        if (DebugFlags.enabled) {
                            Log.i(
                                "iplayer_lite",
                                "\u6765\u81ea\u627f\u63a5\u9875\u7684\u64ad\u653e---\u4e0a\u62a5\u64ad\u653e\u4e8b\u4ef6"
                            )
                        }
                        u1552_2.ᚠ(data)
                    } else {
                        if (DebugFlags.enabled) {
                            Log.i(
                                "iplayer_lite",
                                "\u975e\u627f\u63a5\u9875\u7684\u64ad\u653e---\u4e0a\u62a5\u64ad\u653e\u4e8b\u4ef6"
                            )
                        }
                        u1552_2.ջ(data)
                    }
                }
                // Unlike the report above, this event and the video event below are logged on
                // every preparation.
                Analytics.logEvent("play_suc_and", null)
                val map = HashMap<String, String>()
                val mediaInfo = owner.playbackStats
                val time = mediaInfo.time
                val noDuration = time <= 0
                // A stored time of zero or less falls back to resolveDuration divided by 1000 and
                // truncated, so 125500 becomes 125; a positive time is used as is.
                val seconds = if (noDuration) (LpVideoPlayActivityLite.resolveDuration(owner) / 1000).toInt() else time
                val resolution = mediaInfo.resolution
                var finalResolution = resolution
                // With no known resolution, the player's video size is read as width x height, for
                // example 1920x1080, and written back to the playlist's current item so later
                // reads find it. Any exception is printed, and the map gets whatever
                // finalResolution held by then.
                if (finalResolution.isEmpty()) {
                    try {
                        val litePlayer = owner.player
                        if (litePlayer != null) {
                            val vp = litePlayer.player
                            val w = vp.videoWidth
                            val h = vp.videoHeight
                            val sizeText = "${w}x${h}"
                            finalResolution = sizeText
                            val current = CloudVideoPlaylist.instance.currentItem
                            if (current != null) {
                                current.resolution = sizeText
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                map.put("time", seconds.toString() + "")
                map.put("resolution", finalResolution)
                map.put("format", mediaInfo.format)
                map.put("size", mediaInfo.size.toString() + "")
                Analytics.logEvent("iplayer_video", map)
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "PreparedListener complete")
                }
                owner.remoteController.hideLoading()
                owner.controlsHolder.setVisible(true)
                // Only positions above 1000 seek and toast: 800 starts from the beginning
                // silently, while 5000 seeks to 5000 and shows the formatted position.
                if (seekPosition > 1000L) {
                    videoPlayer?.seekTo(seekPosition)
                    val fmt = formatDuration(
                        false,
                        seekPosition
                    )
                    val seekStr = owner.getString(R.string.t_pos_to, fmt)
                    val toastView = ToastView(seekStr)
                    // The value stored in iconRes is passed to setGravity when it is non-zero; no
                    // toast appears if the application context is null.
                    toastView.iconRes = 17
                    val appCtx = TheApplicationLite.appContext
                    if (appCtx != null) {
                        val toast = Toast(appCtx)
                        val iContext = appCtx
                        val toastContentView = toastView.createView(iContext)
                        toast.setView(toastContentView)
                        val iconRes = toastView.iconRes
                        if (iconRes != 0) {
                            toast.setGravity(iconRes, 0, 0)
                        }
                        toast.show()
                    }
                }
                // The item's own time from its start (or its resume position), before the first progress tick.
                owner.controlsHolder.updateTime(videoPlayer?.getCurrentPosition() ?: 0L, LpVideoPlayActivityLite.resolveDuration(owner))
                // Controls are shown after the seek and time update, and the hide task below then
                // schedules their removal.
                owner.remoteController.showControls()
                val litePlayer = owner.player
                if (litePlayer != null) {
                    litePlayer.isActive()
                }
                // Any pending hideTask is removed before reposting, so repeated preparations leave
                // a single hide scheduled 5000 ms after the latest one.
                val prepareHelper = owner.controlsHolder
                val itemHandler = prepareHelper.handler
                val iRunnable = prepareHelper.hideTask
                itemHandler.removeCallbacks(iRunnable)
                itemHandler.postDelayed(iRunnable, 5000L)
                return
            }
            else -> {
                val owner = target as LitePlayerFragment
                // The same empty-string rule as the activity branch applies: only a non-empty ad
                // id is reported.
                val adId = state.adRequest?.adId ?: ""
                if (adId.length > 0) {
                    DeepLinkHandler.reportPlayVideoActivation(adId)
                }
                owner.hostActivity
                // The labelled block lets the from_sr case return early. A null host activity, a
                // recommended item or any other hiddenLazy value falls through to u1552_2.ջ.
                // isFirstRun is cleared first, so this runs once per fragment.
                run firstCheck@{
                    if (owner.isFirstRun) {
                        owner.isFirstRun = false
                        val data = LitePlayerFragment.buildPlaybackItem("", state)
                        if (!state.recommended) {
                            val parentActivity: LpPlayPageActivity? = owner.hostActivity
                            if (parentActivity?.hiddenLazy?.value == "from_sr") {
                                if (DebugFlags.enabled) {
                                    Log.i(
                                        "iplayer_lite",
                                        "\u6765\u81ea\u627f\u63a5\u9875\u7684\u64ad\u653e---\u4e0a\u62a5\u64ad\u653e\u4e8b\u4ef6"
                                    )
                                }
                                u1552_2.ᚠ(data)
                                return@firstCheck
                            }
                        }
                        if (DebugFlags.enabled) {
                            Log.i(
                                "iplayer_lite",
                                "\u975e\u627f\u63a5\u9875\u7684\u64ad\u653e---\u4e0a\u62a5\u64ad\u653e\u4e8b\u4ef6"
                            )
                        }
                        u1552_2.ջ(data)
                    }
                }
                Analytics.logEvent("play_suc_and", null)
                val map = HashMap<String, String>()
                val mediaInfo = owner.mediaInfo
                val time = mediaInfo.time
                val noDuration = time <= 0
                // This is the same fallback as above: a non-positive time becomes resolveDuration
                // over 1000, truncated.
                val seconds = if (noDuration) (LitePlayerFragment.resolveDuration(owner) / 1000).toInt() else time
                val resolution = mediaInfo.resolution
                var finalResolution = resolution
                // Here a discovered size is saved to the fragment's videoData rather than to the
                // playlist's current item.
                if (finalResolution.isEmpty()) {
                    try {
                        val litePlayer = owner.player
                        if (litePlayer != null) {
                            val vp = litePlayer.player
                            val w = vp.videoWidth
                            val h = vp.videoHeight
                            val sizeText = "${w}x${h}"
                            finalResolution = sizeText
                            owner.videoData.resolution = sizeText
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                map.put("time", seconds.toString() + "")
                map.put("resolution", finalResolution)
                map.put("format", mediaInfo.format)
                map.put("size", mediaInfo.size.toString() + "")
                Analytics.logEvent("iplayer_video", map)
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "PreparedListener complete")
                }
                owner.playlist.hideLoading()
                owner.controller.setVisible(true)
                if (seekPosition > 1000L) {
                    videoPlayer?.seekTo(seekPosition)
                    val fmt = formatDuration(false, seekPosition)
                    val seekStr = owner.getString(R.string.t_pos_to, fmt)
                    val parentActivity = owner.hostActivity
                    if (parentActivity != null) {
                        val pageIndex = owner.getPageIndexValue()
                        // The toast is shown only when the host pager's current item equals this
                        // fragment's page index, so a fragment prepared on a page not being shown
                        // seeks silently.
                        if (parentActivity.binding.pager.currentItem == pageIndex) {
                            val toastView = ToastView(seekStr)
                            toastView.iconRes = 17
                            val appCtx = TheApplicationLite.appContext
                            if (appCtx != null) {
                                val toast = Toast(appCtx)
                                val iContext = appCtx
                                val toastContentView = toastView.createView(iContext)
                                toast.setView(toastContentView)
                                val iconRes = toastView.iconRes
                                if (iconRes != 0) {
                                    toast.setGravity(iconRes, 0, 0)
                                }
                                toast.show()
                            }
                        }
                    }
                }
                owner.playlist.showControls()
                val litePlayer = owner.player
                if (litePlayer != null) {
                    litePlayer.isActive()
                }
                // As in the activity branch, the hide task is rescheduled rather than stacked.
                val prepareHelper = owner.controller
                val itemHandler = prepareHelper.handler
                val iRunnable = prepareHelper.hideTask
                itemHandler.removeCallbacks(iRunnable)
                itemHandler.postDelayed(iRunnable, 5000L)
                return
            }
        }
    }
}
