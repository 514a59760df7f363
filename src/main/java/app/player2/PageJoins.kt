package app.player2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.ad.AdManager
import app.hosts.HostConfig
import app.player.AccelerateLoadingController
import app.player.AdRequest2
import app.player.ControlCallback
import app.player.ControlsHolder
import app.player.MediaItem
import app.player.PlaybackSpeedPanel
import app.player.PlaybackStats
import app.player.PollingThread
import com.google.firebase.messaging.u15c4_2
import com.lite.tera.iplayerbox.R
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import controls.PlayPauseBinding

// The names the pager page (player2/ChannelFileView.kt) and its helpers give members of the
// player's shared classes.

val HostConfig.DEFAULT get() = remoteHostSetting

fun AdManager.load(placement: String, listener: u15c4_2?) = loadNativePlay(placement, listener)

// ControlsHolder: the page's control bar.
fun ControlsHolder.initView() = bindClicks()
fun ControlsHolder.start() = resetProgress()
fun ControlsHolder.bindData(item: MediaItem) = setPlayData(item)
fun ControlsHolder.setSpeed(name: String) = setTip(name)
fun ControlsHolder.setSpeedName(name: String) = setTip(name)
fun ControlsHolder.setLoading(show: Boolean) {
    binding.layoutCtrLoading.visibility = if (show) View.VISIBLE else View.GONE
}
fun ControlsHolder.setErrorState(error: Boolean) = setLoading(!error)
fun ControlsHolder.setVisible(visible: Boolean) = setControlsVisible(visible, false)
fun ControlsHolder.setControlsVisible(visible: Boolean) = setControlsVisible(visible, false)
/** The menu button: the page's callback opens the playlist for the current orientation. */
fun ControlsHolder.setCallback(callback: () -> Any?) = setMenuClick { callback() }
/** Shows or hides the bar; a playing bar hides itself (the icon follows the player, see setPlayVisible). */
fun ControlsHolder.setState(visible: Boolean, playing: Boolean) = setControlsVisible(visible, playing)
fun ControlsHolder.setPlayVisible(visible: Boolean) = setPlayPauseState(visible)
fun ControlsHolder.updatePosition(position: Long, total: Long) = updateTime(position, total)
var ControlsHolder.isPlaying: Boolean
    get() = binding.seekBar.isEnabled && binding.seekBar.progress < 100
    set(value) = setPlayPauseState(!value)
var ControlsHolder.completed: Boolean
    get() = binding.seekBar.progress == 100
    set(value) { if (value) setPlayPauseState(true) }
val ControlsHolder.hideRunnable get() = hideTask
val ControlsHolder.container get() = binding
/** The click target (ActionClickListener's host.target): the page, kind 8. */
var ControlsHolder.scrollListener
    get() = recycler
    set(value) { recycler = value }

// AccelerateLoadingController: the fake "accelerate loading" overlay.
fun AccelerateLoadingController.loadMore() = notifyLoaded()
fun AccelerateLoadingController.pause() = hide()
fun AccelerateLoadingController.hideLoading() = hide()
fun AccelerateLoadingController.showControls() = listener?.notifyStateChanged()
fun AccelerateLoadingController.isReady() = isShown()
/** Run when the overlay is dismissed (the page resumes playing). */
var AccelerateLoadingController.loadCallback: (() -> Any?)?
    get() = actionCallback
    set(value) { actionCallback = value?.let { { it(); Unit } } }
/** Run when the overlay comes up (the page pauses). */
var AccelerateLoadingController.loadedListener: (() -> Any?)?
    get() = onLoaded
    set(value) { onLoaded = value?.let { { it(); Unit } } }

val PlaybackSpeedPanel.isShowing get() = visible
fun PlaybackSpeedPanel.onOrientationChanged(landscape: Boolean) = show(landscape)

fun ControlCallback.onAdStateChanged(fromActivity: Boolean, adShown: Boolean) = setControlsVisible(fromActivity, adShown)

var PollingThread.interval
    get() = sleepInterval
    set(value) { sleepInterval = value }
var PollingThread.useHandler
    get() = runOnMain
    set(value) { runOnMain = value }

// The playlist item: its cover (file id, link, owner) is what the page's ad and URL requests carry.
val MediaItem.title get() = name
val MediaItem.keyword get() = platform
var MediaItem.url
    get() = path
    set(value) { path = value }
val MediaItem.adInfo get() = cover
val MediaItem.adRequest get() = cover
var MediaItem.position
    get() = playPosition
    set(value) { playPosition = value }

val AdRequest2.unitId get() = fileId
val AdRequest2.targetUrl get() = ownerId
val AdRequest2.imageUrl get() = linkId
val AdRequest2.adId get() = linkId
fun AdRequest2.setLink(userId: String) { ownerId = userId }

// PlaybackStats: what the page reports of the playing item.
var PlaybackStats.fallback by PlaybackStats::time
var PlaybackStats.mimeType by PlaybackStats::format
var PlaybackStats.url by PlaybackStats::resolution
var PlaybackStats.position by PlaybackStats::size

val PlayPauseBinding.ivClose: ImageView get() = root.findViewById(R.id.iv_close)

val app.databinding.TouchPlayerBinding.video get() = textureView

fun app.player.media.MediaPlayer.setSpeed(speed: Float) = setPlaybackSpeed(speed)

/** The pager's playlist menu: the panel opens for the current orientation. */
fun app.player.PlaylistPanel.updateOrientation(landscape: Boolean) = show(landscape)

var AdRequest2.userId
    get() = ownerId
    set(value) { ownerId = value }

/**
 * The page's overlay as its helpers use it: the activity the controls and the loading overlay
 * ask for, and the native pause view that a playlist pick or "next" hides.
 */
class PageOverlay(private val page: ChannelFileView) : () -> Activity {
    override fun invoke(): Activity = page.requireActivity()
    fun hide() = page.getNativeController().hide()
}

/** On completion the finished play goes to the history (the page's history writer). */
fun ChannelFileView.logPlayEvent() = clearPlayHistory()

/** The full-screen player's play-event request: the same fields as the page's. */
fun LpVideoPlayActivityLite.Companion.createPlaybackInfo(scene: String, item: MediaItem) =
    ChannelFileView.buildPlaybackItem(scene, item)
