/*
 * Runs one page of a paged video player: it builds the page's views, creates and drives a
 * LitePlayer for the page's MediaItem, and keeps the controls, play history and ad helpers in step
 * with it. onViewReady takes pageResumed from the auto-play setting and calls playOrResume. That
 * call resumes an existing player or starts fresh through startPlayback, or through an ad session
 * when the item carries ad info. onResume and onPause then start and pause the player as the page
 * becomes current or leaves. The player, adSession, pageResumed, adShown, video size and duration
 * are shared by all these paths.
 */
package app.player2

import io.reactivex.rxjava3.schedulers.Schedulers
import app.hosts.HostConfig as AdSource
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.u14cf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.u1d4d_2
import app.api.PlayerCallbacks
import click.ClickWrapper
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.uab8_2
import app.core.Analytics
import core.AppUtils
import app.databinding.TouchPlayerBinding
import app.debug.DebugFlags
import formats.MediaFormats
import app.home.ActionHandler
import jobs.AsyncJob
import app.ad.AdManager as NativeAdLoader
import nativeactions.NativeAdAction
import app.player.nativeview.NativePlayPauseController
import app.player.AccelerateLoadingController
import app.player.AdRequest2
import app.player.AdShowGuard
import app.player.CloudVideoPlaylist
import app.player.ControlsHolder
import app.player.LifecycleObserverRegistry
import app.player.LitePlayer
import app.player.MediaItem
import app.player.PlaybackSpeedPanel
import app.player.PlaybackStats
import app.player.SeekController as PlayerExtras
import app.player.PlayerSurfaceListener
import app.player.PollingThread
import app.player.PreparedCallback
import ui.DefaultMvpFragment
import lazyutil.LazyFactory
import java.util.Locale
import kotlin.math.max

/**
 * A page fragment registered with its host activity by page index. Most behaviour goes through the
 * lazily built helpers below, whose getters cast each value to the type they expect, so a
 * mismatched type fails with a cast exception.
 */
class ChannelFileView : DefaultMvpFragment() {

    /**
     * The current player. It is null before startPlayback, after releasePlayer and after a failed
     * setup, and a null player sends playOrResume down the fresh-start path.
     */
    var player: LitePlayer? = null
    /**
     * Non-null only while an ad session built by playOrResume is kept. Every teardown path clears
     * it and sets it back to null.
     */
    var adSession: uab8_2? = null
    /**
     * Width and height start at 0 and are reset to 0 on each fresh start. applyAspectRatio ignores
     * a zero size, so the layout stays as it is until both values are known.
     */
    var videoWidth = 0
    /**
     * Cached length in milliseconds. resolveDuration re-reads it from the player while it is 2000
     * or less.
     */
    var duration: Long = 0
    /**
     * Set when showInterstitial reports an ad shown. While it is true, startPlayback prepares the
     * player without flagging playback as pending.
     */
    var adShown = false
    /**
     * True between onResume and onPause, and seeded in onViewReady from autoPlayEnabled. Play
     * history is recorded and pendingPlay set only while it is true.
     */
    var pageResumed = false
    var videoHeight = 0
    var surface: Surface? = null
    /**
     * Ticks once a second after onViewReady. It is stopped by setting stopped and clearing task,
     * and onViewReady and onDestroy both do this before dropping it.
     */
    var progressTimer: PollingThread? = null
    val pageIndexLazy = LazyFactory.create(PlayPageViewFactory(this, 12))
    val currentItem = LazyFactory.create(PlayPageViewFactory(this, 16))
    val viewBinding = LazyFactory.create(PlayPageViewFactory(this, 0))
    var isFirstRun = true
    /**
     * Reused across starts: startPlayback clears it and fills it again for each item.
     */
    val mediaInfo = PlaybackStats(0)
    val errorListener = PlayPageListener(this)
    val infoListener = PlayerEventListener(this)
    val bufferingListener = BufferingListener(this)
    val sizeChangedListener = BufferingListener(this)
    val completionListener = PlayerCallbacks(this)
    val surfaceListener = PlayerSurfaceListener(this, 1)
    val playerController = LazyFactory.create(PlayPageViewFactory(this, 1))
    val controlsHolder = LazyFactory.create(PlayPageViewFactory(this, 2))
    val observerRegistry = LazyFactory.create(PlayPageViewFactory(this, 3))
    val loadingController = LazyFactory.create(PlayPageViewFactory(this, 4))
    val mediaRepository = LazyFactory.create(PlayPageViewFactory(this, 5))
    val playerExtras = LazyFactory.create(PlayPageViewFactory(this, 6))
    val speedPanel = LazyFactory.create(PlayPageViewFactory(this, 7))
    val nativeAdController = LazyFactory.create(PlayPageViewFactory(this, 13))
    val adGuard = LazyFactory.create(PlayPageViewFactory(this, 14))
    val autoPlayEnabled = LazyFactory.create(PlayPageViewFactory(this, 15))

    fun getController() = controlsHolder.value as ControlsHolder

    fun getPlaylist() = loadingController.value as AccelerateLoadingController

    fun getVideoData() = currentItem.value as MediaItem

    fun getAdManager() = adGuard.value as AdShowGuard

    fun getBinding() = viewBinding.value as TouchPlayerBinding

    fun getNativeController() = nativeAdController.value as NativePlayPauseController

    fun getExtras() = playerExtras.value as PlayerExtras

    // The names the page's helpers give its members; the page is also its own pager handle.
    val controller @JvmName("controllerValue") get() = getController()
    val playlist @JvmName("playlistValue") get() = getPlaylist()
    val videoData @JvmName("videoDataValue") get() = getVideoData()
    val adManager @JvmName("adManagerValue") get() = getAdManager()
    val binding @JvmName("bindingValue") get() = getBinding()
    val hostActivity @JvmName("hostActivityValue") get() = getHostActivity()
    val pageIndexValue @JvmName("pageIndexValueValue") get() = getPageIndexValue()
    val safeContext @JvmName("safeContextValue") get() = getSafeContext()
    val overlay = PageOverlay(this)
    val fragment get() = this
    val contentView get() = rootView
    val pageIndex @JvmName("pageIndexInt") get() = getPageIndexValue()
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    val settings get() = speedPanel

    /** The play/pause button: pauses (showing the native pause view) while playing, else resumes. */
    fun togglePlayPause() = hideControls()

    fun currentActivity() = getSafeActivity()

    fun stopPlay() = stopAndReset()

    override fun createView(inflater: LayoutInflater): View = onCreateContentView(inflater)

    fun onCreateContentView(inflater: LayoutInflater): View {
        val layout: ConstraintLayout = getBinding().root
        return layout
    }

    /**
     * Registers this page in the host's cache under its page index as a string. onDetach removes
     * the same key, so both must read the same index.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getHostActivity()?.fragmentCache?.put(getPageIndexValue().toString(), this)
    }

    fun getHostActivity(): LpPlayPageActivity? = activity as? LpPlayPageActivity

    fun getPageIndexValue(): Int = (pageIndexLazy.value as Number).toInt()

    /**
     * Both orientations refit the video using the last known size. Only the controls differ: they
     * are shown in landscape and hidden in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val metrics = resources.displayMetrics
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE.
        val isLand = newConfig.orientation == 2
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "横屏模式---》" + metrics.widthPixels + "   - " + metrics.heightPixels)
                }
                applyAspectRatio(
                    videoWidth,
                    videoHeight
                )
                getController().setControlsVisible(true)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "竖屏模式---》" + metrics.widthPixels + "  -- " + metrics.heightPixels)
                }
                applyAspectRatio(
                    videoWidth,
                    videoHeight
                )
                getController().setControlsVisible(false)
            }
        }
        // The speed panel is told about the new orientation only while it is on screen.
        val panel = speedPanel.value as PlaybackSpeedPanel
        if (panel.isShowing) {
            panel.onOrientationChanged(isLand)
        }
    }

    /**
     * Teardown runs in this order: stop the progress timer, release the player, then let go of any
     * ad session. Each step leaves its field null.
     */
    override fun onDestroy() {
        progressTimer?.let {
            it.stopped = true
            it.task = null
        }
        progressTimer = null
        releasePlayer()
        adSession?.let {
            (it.ѯ as u14cf?)?.ມ()
            it.Գ = null
        }
        adSession = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        getHostActivity()?.fragmentCache?.remove(getPageIndexValue().toString())
    }

    override fun onPause() {
        super.onPause()
        // pageResumed is cleared first, so a start that runs after this point neither sets
        // pendingPlay nor records history.
        pageResumed = false
        // A page that stops being current (Next, a clip's end, the screen left) stops playing.
        player?.pause()
        getAdManager().hide()
        // Also submits the play-history job for the current item on the io scheduler, with errors
        // ignored.
        clearPlayHistory()
    }

    override fun onResume() {
        super.onResume()
        pageResumed = true
        // The ad guard is re-enabled on every resume. If it was marked as shown or as coming from
        // the activity, its callback receives both flags once and both are cleared, so the next
        // resume does not repeat the notice.
        val adManager1 = getAdManager()
        adManager1.enabled = true
        val fromActivity = adManager1.fromActivity
        if (fromActivity || adManager1.adShown) {
            adManager1.callback?.onAdStateChanged(fromActivity, adManager1.adShown)
            adManager1.adShown = false
            adManager1.fromActivity = false
        }
        // Skipped when the page has no view, since the next button and the player's controls need
        // it.
        if (contentView != null) {
            updateNextButton()
            // The page that becomes current (Next, a clip's end) plays: a page built ahead holds a
            // prepared, unstarted player; one still resolving its URL starts from pageResumed.
            player?.let { playOrResume() }
        }
    }

    /**
     * The controls are set up and filled from the item before playback starts. pageResumed comes
     * from autoPlayEnabled, so a page built ahead of the current one prepares its player without
     * starting it.
     */
    override fun onViewReady() {
        val playerControl = getController()
        playerControl.initView()
        getNativeController().apply {
            val closeView = binding.ivClose as ImageView
            AppUtils.setThrottledClickListener(closeView, NativeAdAction(this, 2))
        }
        getController().setLoading(false)
        getBinding()
        getController().binding.tvTitle.text = getVideoData().title
        getController().setSpeed((speedPanel.value as PlaybackSpeedPanel).currentSpeed().name)
        getController().bindData(getVideoData())
        updateNextButton()
        getBinding()
        getController().start()
        duration = 0
        videoWidth = 0
        videoHeight = 0
        pageResumed = autoPlayEnabled.value as Boolean
        playOrResume()
        // Any earlier timer is stopped before a new one is made, so at most one timer ticks for
        // this page.
        progressTimer?.let {
            it.stopped = true
            it.task = null
        }
        progressTimer = null
        // The new timer polls every 1000 ms through a handler and runs the task supplied by the
        // page's factory.
        val updateTask = PollingThread()
        updateTask.interval = 1000
        updateTask.useHandler = true
        progressTimer = updateTask
        updateTask.task = PlayPageViewFactory(this, 11)
        updateTask.start()
        // The "play" interstitial is tried only on pages that auto-play.
        if (autoPlayEnabled.value as Boolean) {
            showInterstitial(0, "play", true)
        }
        // Requests the native ad for the "play_native_pause" scene ahead of use.
        NativeAdLoader.load("play_native_pause", null)
        (observerRegistry.value as LifecycleObserverRegistry).register(getController())
        (observerRegistry.value as LifecycleObserverRegistry).register(getPlaylist())
    }

    /**
     * Wires view events and helper callbacks. Each listener is given this page so it can call back
     * into it.
     */
    override fun onBindViews() {
        getBinding().apply {
            vp2Touch.setOnClickListener(ClickWrapper(ActionHandler(9, this, this@ChannelFileView)))
            video.surfaceTextureListener = surfaceListener
        }
        getController().setCallback(PlayPageViewFactory(this, 8))
        (speedPanel.value as PlaybackSpeedPanel).apply {
            state = PlayPageListener(this@ChannelFileView)
        }
        getController().scrollListener = u1d4d_2(this, 8)
        getAdManager().callback = PlayerEventListener(this)
        getPlaylist().apply {
            loadCallback = PlayPageViewFactory(this@ChannelFileView, 9)
            loadedListener = PlayPageViewFactory(this@ChannelFileView, 10)
        }
    }

    /**
     * Returns at once when the player is already playing. Any exception along the way is printed
     * and swallowed.
     */
    fun playOrResume() {
        try {
            player?.let {
                if (it.isPlaying) {
                    return
                }
            }
            player?.let {
                if (!it.released) {
                    // When the player is ready or not yet prepared, ensurePlaylistStarted runs
                    // before the player is started.
                    if (it.ready || !it.prepared) {
                        ensurePlaylistStarted()
                    }
                    player?.let {
                        if (!it.isPlaying) {
                            it.start()
                            updateControlsVisibility()
                        }
                    }
                    return
                }
            }

            // Fresh start: any earlier adSession is let go, and the cached size and duration are
            // cleared before the item plays.
            adSession?.let { session ->
                (session.ѯ as u14cf?)?.ມ()
                session.Գ = null
            }
            adSession = null
            getBinding()
            getController().start()
            duration = 0
            videoWidth = 0
            videoHeight = 0
            ensurePlaylistStarted()
            // A saved position within the last second restarts from the beginning. With duration
            // 60000 and position 59200, 59200 ≥ 59000, so the position becomes 0.
            if (getVideoData().position >= getVideoData().duration - 1000) {
                getVideoData().position = 0
            }
            // Items without ad info go straight to startPlayback from their saved position.
            if (getVideoData().adInfo == null) {
                startPlayback(getVideoData().position, getVideoData())
                return
            }
            // the item carries ad info: run the ad session before playback
            val handler = uab8_2(getVideoData())
            // A page built ahead of the current one is not shown: it records its history when it plays as the current one.
            if (pageResumed)
                AsyncJob.playHistory(getVideoData()).onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            // Kept in adSession so that stopAndReset, onDestroy and the next fresh start can reach
            // and clear it.
            adSession = handler
            handler.Գ = com.ironsource.sdk.controller.u1bc7_2(this, 26)
            handler.ᦠ()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the player as not started, not pending, not prepared and released, then stops and
     * releases it and nulls the field. Errors are printed and swallowed.
     */
    fun releasePlayer() {
        try {
            if (player != null) {
                player?.apply {
                    started = false
                    pendingPlay = false
                    prepared = false
                    released = true
                    player.stop()
                    this@ChannelFileView.player?.release()
                    this@ChannelFileView.player = null
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request for scene str from the current item; with no activity nothing is shown.
     * When the guard reports the ad as shown, both adShown flags are set and playback pauses.
     */
    fun showInterstitial(i: Int, str: String, z: Boolean) {
        val item = buildPlaybackItem(str, getVideoData())
        val activity = getSafeActivity()
        val shown = when {
            activity == null -> false
            i == 0 -> getAdManager().tryShow(item, activity, z)
            else -> getAdManager().tryShow(item, activity, z)
        }
        if (shown) {
            getAdManager().adShown = true
            adShown = true
            player?.pause()
        }
    }

    /**
     * Does nothing when the item's ad unit id is null or empty; otherwise asks the playlist helper
     * to load more.
     */
    fun ensurePlaylistStarted() {
        if (getVideoData().adInfo?.unitId.orEmpty().isEmpty()) {
            return
        }
        getPlaylist().loadMore()
    }

    /**
     * Creates a new player for item and prepares it asynchronously. l is the start position, which
     * is handed to the prepared callback.
     */
    fun startPlayback(l: Long, item: MediaItem) {
        val stats: PlaybackStats = mediaInfo
        try {
            if (pageResumed)
                AsyncJob.playHistory(item).onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            // The stats are cleared and then filled again: mimeType from the item, position from
            // the item's size, and fallback in whole seconds, so a duration of 95500 ms gives 95.
            stats.fallback = 0
            stats.mimeType = ""
            stats.url = ""
            stats.position = 0
            stats.mimeType = item.mimeType
            stats.position = item.size
            stats.fallback = (item.duration / 1000).toInt()
            // Any older player is released before the field is replaced.
            player?.release()
            val context = getSafeContext()
            // The URL's format, in lower case, is compared case-insensitively with
            // MediaFormats.FORMATS, and whether it matches is passed to LitePlayer.
            val lowerCase = AppUtils.getUrlFormat(item.url).lowercase(Locale.getDefault())
            val newPlayer = LitePlayer(context, MediaFormats.FORMATS.any {
                it.equals(lowerCase, true)
            })
            player = newPlayer
            newPlayer.setDataSource(context, Uri.parse(item.url))
            // The surface exists only if the texture view was already available; otherwise null is
            // passed to setSurface here.
            ensureSurface()
            newPlayer.setSurface(surface)
            newPlayer.onPreparedListener = PreparedCallback(this, item, l, 1)
            newPlayer.player.setOnVideoSizeChangedListener(sizeChangedListener)
            newPlayer.player.setOnErrorListener(errorListener)
            newPlayer.eventListener = infoListener
            newPlayer.player.setOnBufferingUpdateListener(bufferingListener)
            newPlayer.completionListener = completionListener
            // Playback is flagged as pending only when no interstitial is showing and the page is
            // current. Otherwise the player is prepared and left waiting.
            if (!adShown && pageResumed) {
                newPlayer.pendingPlay = true
                newPlayer.released = false
                newPlayer.player.prepareAsync()
            } else {
                newPlayer.released = false
                newPlayer.player.prepareAsync()
            }
            // The speed chosen in the panel is applied to every new player.
            newPlayer.player.setPlaybackSpeed((speedPanel.value as PlaybackSpeedPanel).currentSpeed().value)
            updateControlsVisibility()
            Analytics.report("play_start_all_and", null)
        } catch (e: Exception) {
            e.printStackTrace()
            // The player that could not be set up is dropped, so the play button shows and a tap
            // builds a new one.
            try {
                player?.release()
            } catch (ignored: Exception) {
            }
            player = null
            updateControlsVisibility()
        }
    }

    fun clearPlayHistory() {
        AsyncJob.playHistory(getVideoData()).onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Next shows only when there is a host activity and the page is not the last one. With 5
     * items, index 3 shows the button and index 4 hides it.
     */
    fun updateNextButton() {
        val hostActivity = getHostActivity()
        val canGoNext = hostActivity != null &&
            getPageIndexValue() < CloudVideoPlaylist.instance.items.size - 1
        getController().binding.ivNext.apply {
            visibility = if (canGoNext) View.VISIBLE else View.GONE
        }
    }

    /**
     * Creates the surface once. It returns early when one already exists and leaves it null while
     * the texture view is not yet available.
     */
    fun ensureSurface() {
        if (surface != null) {
            return
        }
        val view = getBinding().video
        if (view.isAvailable) {
            surface = Surface(getBinding().video.surfaceTexture)
        }
    }

    // fits the video into the screen while keeping its aspect ratio
    fun applyAspectRatio(width: Int, height: Int) {
        if (height == 0 || width == 0) {
            return
        }
        val metrics = resources.displayMetrics
        var widthPixels = metrics.widthPixels
        var heightPixels = metrics.heightPixels
        val videoRatio = width.toFloat() / height
        val screenRatio = widthPixels.toFloat() / heightPixels
        // With a 1920x1080 video on a 1080x2340 screen, 1.78 > 0.46, so the width stays 1080 and
        // the height becomes 1080*1080/1920 = 607 by integer division. Narrower videos keep the
        // screen height and scale the width instead.
        if (videoRatio > screenRatio) {
            heightPixels = height * widthPixels / width
        } else {
            widthPixels = width * heightPixels / height
        }
        getBinding().video.layoutParams = getBinding().video.layoutParams.also {
            it.width = widthPixels
            it.height = heightPixels
        }
    }

    /**
     * Pauses the playlist and the player, refreshes the play button and lets go of the ad session.
     * The player itself is kept, so playOrResume can resume it.
     */
    fun stopAndReset() {
        getPlaylist().pause()
        player?.apply {
            pause()
        }
        updateControlsVisibility()
        adSession?.let { session ->
            (session.ѯ as u14cf?)?.ມ()
            session.Գ = null
        }
        adSession = null
    }

    /**
     * z is passed through unchanged. The second value is true only when a player exists and is
     * playing.
     */
    fun updateControlsState(z: Boolean) {
        val controller1 = getController()
        val positive =
            player != null && player?.isPlaying == true
        controller1.setState(z, positive)
    }

    /**
     * True only when the host activity exists and reports landscape.
     */
    fun isHostPlaying(): Boolean {
        val hostActivity = getHostActivity()
        return hostActivity != null && hostActivity.isLandscape()
    }

    /**
     * The play button is hidden while the adSession's flag is set or the player is active, and
     * shown otherwise.
     */
    fun updateControlsVisibility() {
        val controller1 = getController()
        val adVisible = adSession?.ᔢ == true ||
            (player != null && player?.isActive() == true)
        controller1.setPlayVisible(!adVisible)
    }

    /**
     * If the player is playing, or the playlist helper is ready and showing, playback stops and
     * the native pause view shows the item's ad target, image and keyword; with no activity it
     * returns right after stopping. Otherwise playback resumes and the native view is hidden, and
     * both branches set the controls' state and report the same event.
     */
    fun hideControls() {
        if (player?.isPlaying == true || getPlaylist().isReady() && getPlaylist().isShowing) {
            stopAndReset()
            getPlaylist().pause()
            val activity = getSafeActivity() ?: return
            val targetUrl = getVideoData().adInfo?.targetUrl.orEmpty()
            val imageUrl = getVideoData().adInfo?.imageUrl.orEmpty()
            getNativeController().show(activity, targetUrl, imageUrl, getVideoData().keyword)
            getController().setState(true, false)
            Analytics.report("play_play_and", null)
            return
        }
        playOrResume()
        getNativeController().hide()
        getController().setState(true, false)
        Analytics.report("play_play_and", null)
    }

    companion object {
        @JvmStatic
        fun buildPlaybackItem(s: String, item: MediaItem?): AdRequest2 {
            return AdRequest2("", AdSource.DEFAULT).apply {
                scene = s
                setPlatform(item?.keyword.orEmpty())
                val info = item?.adInfo
                if (item != null && info != null) {
                    if (!item.recommended) {
                        setLink(info.targetUrl)
                    }
                    fileId = info.fileId
                    channelId = info.extra
                    linkId = info.linkId
                }
            }
        }

        @JvmStatic
        fun scheduleControlsHide(fragment: ChannelFileView) {
            val player1 = fragment.player
            val flag = player1 != null && player1.isActive()
            val holder = fragment.getController()
            if (flag) {
                holder.handler.removeCallbacks(holder.hideRunnable)
                holder.handler.postDelayed(holder.hideRunnable, 5000)
                return
            }
            holder.handler.removeCallbacks(holder.hideRunnable)
        }

        @JvmStatic
        fun resolveDuration(fragment: ChannelFileView): Long {
            if (fragment.duration <= 2000) {
                try {
                    val player1 = fragment.player
                    var playerDuration = 0L
                    if (player1 != null) {
                        if (player1.prepared) {
                            playerDuration = player1.player.duration.toLong()
                        }
                        playerDuration = max(1L, playerDuration)
                    }
                    fragment.duration = playerDuration
                } catch (e: Exception) {
                    // keep the last known duration
                }
            }
            return fragment.duration
        }
    }
}
