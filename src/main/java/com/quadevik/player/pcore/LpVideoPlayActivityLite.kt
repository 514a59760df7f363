package com.quadevik.player.pcore

import android.content.res.Configuration
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import app.ad.AdManager
import app.databinding.PlayerScreenBinding
import app.player.AccelerateLoadingController
import app.player.AdRequest2
import app.player.AdShowGuard
import app.player.CloudVideoPlaylist
import app.player.ControlsHolder
import app.player.GestureController
import app.player.LitePlayer
import app.player.MediaItem
import app.player.OrientationHolder
import app.player.PlaybackSpeedPanel
import app.player.PlaybackStats
import app.player.PlayerEventBridge
import app.player.PlayerEventListener
import app.player.PlayerEventListener2
import app.player.PlayerLazyInitializer
import app.player.PlayerSurfaceListener
import app.player.PlaylistPanel
import app.player.PollingThread
import app.player.PreparedCallback
import app.player.SeekController
import app.player.SkipOverlay
import app.player.VideoSizeListener
import app.player.VolumeController
import com.quadevik.player.app.base.EmptyMvpActivity

/**
 * The full-screen player: one playlist item (CloudVideoPlaylist's current one, a cloud url or a
 * downloaded file's local path) on a TextureView, with the gesture layer (drag seek, volume and
 * brightness, double tap ±10 s), auto-rotate, speed panel, playlist and the control buttons.
 * Its views and helpers come from PlayerLazyInitializer by kind.
 */
class LpVideoPlayActivityLite : EmptyMvpActivity() {

    val viewBindingLazy = lazy(PlayerLazyInitializer(this, 0))
    val volumeLazy = lazy(PlayerLazyInitializer(this, 1))
    @JvmField
    val delayedShowHolder = lazy(PlayerLazyInitializer(this, 2))
    val skipOverlayLazy = lazy(PlayerLazyInitializer(this, 3))
    val controlsLazy = lazy(PlayerLazyInitializer(this, 4))
    val registryLazy = lazy(PlayerLazyInitializer(this, 5))
    val loadingLazy = lazy(PlayerLazyInitializer(this, 6))
    val seekOverlayLazy = lazy(PlayerLazyInitializer(this, 10))
    val seekLazy = lazy(PlayerLazyInitializer(this, 14))
    val speedLazy = lazy(PlayerLazyInitializer(this, 15))
    val playlistLazy = lazy(PlayerLazyInitializer(this, 16))
    val nativeLazy = lazy(PlayerLazyInitializer(this, 17))
    val adGuardLazy = lazy(PlayerLazyInitializer(this, 18))
    val auxLazy = lazy(PlayerLazyInitializer(this, 19))
    val gestureLazy = lazy(PlayerLazyInitializer(this, 20))
    val orientationLazy = lazy(PlayerLazyInitializer(this, 21))

    @JvmField
    var player: LitePlayer? = null
    val playerManager get() = player
    var surface: Surface? = null
    var isStopped = false
    var autoStart = true
    @JvmField
    var portraitVideo = false
    @JvmField
    var videoWidth = 0
    @JvmField
    var videoHeight = 0
    @JvmField
    val playbackStats = PlaybackStats(0)
    var progressTimer: PollingThread? = null

    @get:JvmName("controlsHolderValue")
    val controlsHolder get() = controlsLazy.value as ControlsHolder
    @get:JvmName("remoteControllerValue")
    val remoteController get() = loadingLazy.value as AccelerateLoadingController
    val skipOverlay get() = skipOverlayLazy.value as SkipOverlay
    val seekController get() = seekLazy.value as SeekController
    val keyHandler get() = volumeLazy.value as VolumeController
    val volumeController get() = keyHandler
    /** The speed panel under the name the gesture and button listeners use. */
    val playlistController get() = speedPanel
    val toolbarHolder get() = playlistLazy.value as PlaylistPanel
    val speedPanel get() = speedLazy.value as PlaybackSpeedPanel
    val gestureController get() = gestureLazy.value as GestureController
    val orientationHolder get() = orientationLazy.value as OrientationHolder
    /** The play-end/download ad guard, under the names the button and gesture listeners use. */
    val sessionController get() = adGuardLazy.value as AdShowGuard
    val adController: AdShowGuard? get() = sessionController

    @get:JvmName("isLandscapeNow")
    val isLandscape get() = isLandscape()

    fun getViewBinding() = viewBindingLazy.value as PlayerScreenBinding
    fun getControlsHolder() = controlsHolder
    fun getRemoteController() = remoteController
    fun getPlaybackCallback() = controlsHolder

    fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun resolveDuration(): Long = resolveDuration(this)

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(getViewBinding().root)
        getViewBinding().textureView.surfaceTextureListener = PlayerSurfaceListener(this, 0)
        val events = PlayerEventListener(this)
        gestureController.playerListener = events
        gestureController.stateListener = VideoSizeListener(this)
        gestureController.listener2 = PlayerEventListener2(this)
        gestureController.eventBridge = PlayerEventBridge(this)
        // Playlist picks, speed picks and player errors go to the same listeners as the gestures.
        toolbarHolder.panelState = events
        speedPanel.state = gestureController.eventBridge
        controlsHolder.setMenuClick { toolbarHolder.show(isLandscape()) }
        getViewBinding().layoutCommonContainer.setOnTouchListener { v, e ->
            // While the speed panel is open, a tap beside it goes to the panel's close-on-tap (its host's click).
            if (speedPanel.visible) return@setOnTouchListener false
            gestureController.width = v.width
            // A finished seek drag (mode 1) goes to the position GestureHandler computed, in seconds.
            if (e.action == MotionEvent.ACTION_UP && gestureController.gestureMode == 1)
                seekController.seekTo(gestureController.seekPosition * 1000L, player, resolveDuration())
            gestureController.detector.onTouchEvent(e) || e.action != MotionEvent.ACTION_DOWN
        }
        controlsHolder.bindClicks()
        orientationHolder.autoRotate.enable()
    }

    override fun initData() {
        loadCurrentItem()
    }

    /** Plays CloudVideoPlaylist's current item from its saved position. */
    fun loadCurrentItem() {
        val item = CloudVideoPlaylist.getCurrentItem() ?: return
        releasePlayer()
        val newPlayer = LitePlayer(this, true)
        player = newPlayer
        controlsHolder.setPlayData(item)
        controlsHolder.binding.tvTitle.text = item.name
        // The controls start over for this item: bar and time at 0 (not the last item's end), the pause icon as it plays.
        controlsHolder.resetProgress()
        controlsHolder.setPlaying(true)
        newPlayer.setDataSource(this, Uri.parse(item.path))
        ensureSurface()
        newPlayer.setSurface(surface)
        newPlayer.onPreparedListener = PreparedCallback(this, item, item.playPosition, 0)
        newPlayer.player.setOnVideoSizeChangedListener(gestureController.stateListener)
        newPlayer.eventListener = gestureController.eventBridge
        newPlayer.completionListener = gestureController.listener2
        newPlayer.player.setOnErrorListener(gestureController.playerListener)
        newPlayer.released = false
        newPlayer.pendingPlay = true
        newPlayer.player.prepareAsync()
        newPlayer.player.setPlaybackSpeed(speedPanel.currentSpeed().value)
        // The one-second progress tick (kind 12): seek bar and time, saved position, play-interval action.
        progressTimer = PollingThread().apply { task = PlayerLazyInitializer(this@LpVideoPlayActivityLite, 12); start() }
    }

    fun ensureSurface() {
        val view = getViewBinding().textureView
        if (surface == null && view.isAvailable) surface = Surface(view.surfaceTexture)
    }

    /** Plays the playlist's current item again (after a pick). */
    fun prepareViews() = loadCurrentItem()

    fun releasePlayer() {
        progressTimer?.run { stopped = true; task = null } // the progress tick stops with its player
        progressTimer = null
        player?.release()
        player = null
    }

    fun togglePlayback() {
        val player = player ?: return
        if (player.isPlaying) player.pause() else player.start()
        controlsHolder.setPlayPauseState(!player.isPlaying)
    }

    fun playNextItem() {
        if (CloudVideoPlaylist.position >= CloudVideoPlaylist.items.size - 1) return
        CloudVideoPlaylist.updatePosition(CloudVideoPlaylist.position + 1)
        loadCurrentItem()
    }

    fun refreshControls(visible: Boolean) = controlsHolder.setControlsVisible(visible, true)

    fun scheduleHideControls() = controlsHolder.setControlsVisible(true, true)

    fun updateOrientation(landscape: Boolean) {
        requestedOrientation = if (landscape) 0 else 1
    }

    fun maybeStartCast() = remoteController.show()

    /** Fits the video into the screen keeping its aspect ratio. */
    fun fitVideoToScreen(width: Int, height: Int) {
        if (width == 0 || height == 0) return
        val view = getViewBinding().textureView
        val metrics = resources.displayMetrics
        val scale = minOf(metrics.widthPixels.toFloat() / width, metrics.heightPixels.toFloat() / height)
        view.layoutParams = view.layoutParams.apply {
            this.width = (width * scale).toInt()
            this.height = (height * scale).toInt()
        }
    }

    fun navigatePlayback(type: Int, scene: String, isEnd: Boolean) {
        if (isEnd) AdManager.loadPlayEndAd(scene)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        (event != null && keyHandler.onVolumeKey(keyCode, event)) || super.onKeyDown(keyCode, event)

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onBackPressed() {
        AdManager.loadPlayEndAd("playback")
        super.onBackPressed()
    }

    override fun onDestroy() {
        orientationHolder.autoRotate.disable()
        releasePlayer()
        surface?.release()
        super.onDestroy()
    }

    companion object {
        /** The screen's id as the helpers name it (4 in ActionClickListener's host switch). */
        @JvmField
        val stateCode = 4

        const val EXTRA_OPEN_FROM = "open_from"

        @JvmStatic
        fun resolveDuration(activity: LpVideoPlayActivityLite): Long {
            val player = activity.player ?: return 0L
            return if (player.prepared) player.player.duration else 0L
        }

        @JvmStatic
        fun playNextItem(activity: LpVideoPlayActivityLite) = activity.playNextItem()

        @JvmStatic
        fun togglePlayback(activity: LpVideoPlayActivityLite) = activity.togglePlayback()

        @JvmStatic
        fun scheduleHideControls(activity: LpVideoPlayActivityLite) = activity.scheduleHideControls()

        /** The download ad's scene for the current playlist item. */
        @JvmStatic
        fun showPage(scene: String, item: MediaItem?) = AdRequest2(scene, item?.platform ?: "")

        @JvmStatic
        fun reportCurrentItem() = CloudVideoPlaylist.getCurrentItem()
    }
}
