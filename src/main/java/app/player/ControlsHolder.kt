/*
 * Drives the player's control bar: it wires the buttons and seek bar, shows play/pause, time and a
 * first-time hint, and mirrors the current item's download state. setPlayData stores the item,
 * clears completed, then redraws the download and private icons; onDownloadProgress applies only
 * events for that item's file id. Every show or hide goes through setControlsVisible, which can
 * queue hideTask on the main-looper handler and then asks the registry to recompute its mask view.
 * The registry arrives through setProvider, which LifecycleObserverRegistry.register calls, and
 * bindClicks must run once for any button to respond.
 */
package app.player

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.core.dpToPx
import app.core.formatDuration
import app.core.setThrottledClickListener
import app.databinding.PlayerControlsBinding
import callbacks.DismissableDialog as DownloadStatusListener
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import app.download2.ProgressEvent
import app.prefs.AppPrefs
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.widget.CircleProgressView
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import android.widget.SeekBar

// The download loader's setter names as the controls call them.
private fun CircleProgressView.setProgress(value: Int) { progress = value }
private fun CircleProgressView.setMode(value: Int) { mode = value }

/** The seek bar: a drag by the user seeks the full-screen player to the picked percentage. */
class SeekChangeListener(private val controls: ControlsHolder) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    /**
     * Only the release of a drag seeks. Multiplying before dividing keeps precision: progress 40
     * with a duration of 90,000 seeks to 36,000.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Without a target, or when the host is not LpVideoPlayActivityLite, the drag moves only
        // the bar.
        val activity = controls.target?.Գ as? LpVideoPlayActivityLite ?: return
        val duration = activity.resolveDuration()
        activity.seekController.seekTo(duration * seekBar.progress / 100, activity.player, duration)
    }
}

// Manages playback controls UI, interaction updates, and visibility
class ControlsHolder(
    val activityProvider: () -> Activity,
    val binding: PlayerControlsBinding
) : ControlBridge {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * The setter is renamed because a setPlayData(MediaItem) function also exists and the two
     * would clash on the JVM; assigning the property directly skips the refresh that function
     * does.
     */
    @set:JvmName("assignPlayData")
    var playData: MediaItem? = null

    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    @JvmField
    val hideTask = HintHideTask(this, 0)

    /** The seek bar's binding under the name VideoSizeListener reads (buffer progress). */
    @JvmField
    val progress = binding

    var recycler: androidx.recyclerview.widget.u1d4d_2? = null

    var registry: LifecycleObserverRegistry? = null

    /** The registry under the name the hint task uses. */
    val listener get() = registry

    val downloadListener = DownloadStatusListener(this, 1)

    /** The host the buttons act on: ᔢ its screen id (4 for the full-screen player), Գ the host itself. */
    var target: u15c4_2? = null

    /** The full-screen player's controls: the activity comes from PlayerLazyInitializer kind 13. */
    constructor(activity: PlayerLazyInitializer, binding: PlayerControlsBinding) : this({ activity.activity }, binding) {
        target = u15c4_2(null, LpVideoPlayActivityLite.stateCode, activity.activity, null, null)
    }

    /** Set when playback reached the end, cleared by the next item. */
    @set:JvmName("assignCompleted")
    var completed = false

    /** Playing shows the pause icon, as a tap would pause. */
    @set:JvmName("assignPlaying")
    var isPlaying = false
        set(value) {
            field = value
            setPlayPauseState(!value)
        }

    // The names the players use for the members below.
    val item get() = playData
    /**
     * setSpeedText and setSpeedLabel both write tvMultiple, show never hides, and updateProgress
     * and updatePosition only rewrite the time labels, leaving the seek bar where it is.
     */
    fun refreshState() = refreshDownloadState()
    fun setSpeedText(text: String) = setTip(text)
    fun setSpeedLabel(text: String) = setTip(text)
    fun show(autoHide: Boolean) = setControlsVisible(true, autoHide)
    /**
     * These functions are why the completed and isPlaying setters carry JvmName; without the
     * rename their JVM signatures would collide.
     */
    fun setPlaying(playing: Boolean) { isPlaying = playing }
    fun setCompleted(done: Boolean) { completed = done }
    fun updateProgress(position: Long, total: Long) = updateTime(position, total)
    fun updatePosition(position: Long, total: Long) = updateTime(position, total)
    fun updateOrientation(landscape: Boolean) = setLandscapePadding(landscape)

    /**
     * The registry shows its mask view while any registered bridge reports ready, so here that
     * means while the bar is visible.
     */
    override val isReady: Boolean
        get() = this.isVisible

    override fun setProvider(notify: LifecycleObserverRegistry) {
        this.registry = notify
    }

    fun setPlayData(playData: MediaItem) {
        this.playData = playData
        // The item is stored first because refreshDownloadState and isPrivateRecord both read
        // playData.
        completed = false

        // Refresh download UI when play data changes
        refreshDownloadState()

        // The icon reflects the new item's state, looked up by cover file id or path.
        if (this.isPrivateRecord) {
            binding.ivAddPrivate.setImageResource(R.mipmap.ic_play_private_s)
        } else {
            binding.ivAddPrivate.setImageResource(R.mipmap.ic_play_private_un)
        }
    }

    fun setTip(txt: String) {
        binding.tvMultiple.text = txt
    }

    /**
     * Any exception thrown while attaching the listener is printed and swallowed.
     */
    fun setMenuClick(function: () -> Unit) {
        // Sets the menu button click action
        try {
            binding.ivMenu.setThrottledClickListener(
                { function() }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the two labels change; the total gets a " / " prefix.
     */
    fun updateTime(position: Long, total: Long) {
        // Update time display
        binding.timeText.text =formatDuration(true, position)
        binding.timeTotalText.text =" / " + formatDuration(true, total)
    }

    /**
     * An unchanged visibility returns at once, so a repeated show does not restart the 5 s timer,
     * and the registry is not notified. Hiding sets GONE and leaves any pending hideTask queued.
     */
    fun setControlsVisible(visible: Boolean, autoHide: Boolean) {

        // Update visibility of controls
        if (visible == this.isVisible) return
        this.binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && autoHide) {
            // Removing first keeps at most one hide queued: a show at 0 s queues it for 5 s.
            handler.removeCallbacks(this.hideTask)
            handler.postDelayed(this.hideTask, 5000L)
        }
        // Called after the change so the registry reads the new isReady.
        registry?.updateVisibility()
    }

    /**
     * INVISIBLE counts as not visible, so only VISIBLE makes the bar ready.
     */
    val isVisible: Boolean
        get() = binding.root.visibility == View.VISIBLE

    fun resetProgress() {
        // Reset progress UI to zero
        binding.seekBar.progress = 0
        binding.seekBar.secondaryProgress = 0
        binding.timeText.text = "00:00:00"
        binding.timeTotalText.text = " / 00:00:00"

        // This shows the play icon but leaves the isPlaying field unchanged.
        setPlayPauseState(true)
    }

    fun setSeekEnabled(enabled: Boolean) {
        // Enable/disable seek bar
        binding.seekBar.isEnabled = enabled
    }

    /**
     * The icon shows the action a tap would take: paused shows play.
     */
    fun setPlayPauseState(paused: Boolean) {
        // Update play/pause icon

        val iconRes = if (paused) R.mipmap.ic_video_play else R.mipmap.ic_video_pause
        binding.ivPlayPause.setImageResource(iconRes)
    }

    /**
     * The two flags are independent; callers pass opposite values so the loader replaces the
     * download button.
     */
    fun setLoadingAndDownload(showLoading: Boolean, showDownload: Boolean) {
        binding.layoutCtrLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if (showDownload) View.VISIBLE else View.GONE
    }

    /**
     * False without play data. With a cover file id the check uses that id, otherwise the item's
     * path.
     */
    val isPrivateRecord: Boolean
        get() {

            val playData = playData ?: return false

            // A null cover or an empty file id falls back to checking the item's path.
            val url = playData.cover?.fileId ?: ""
            return if (url.length > 0) {
                com.bumptech.glide.u1fb3_2.ᔢ(url)
            } else {
                com.bumptech.glide.u1fb3_2.ℑ(playData.path)
            }
        }

    fun setLandscapePadding(isLandscape: Boolean) {
        val toolsLayout = binding.buttonsLayout
        val root = binding.root
        if (isLandscape) {
            binding.root.setPadding(0, 0, 0, dpToPx(0))
            val p = dpToPx(20)
            root.setPadding(p, dpToPx(12), p, 0)
            toolsLayout.setPadding(0, 0, 0, 0)
        } else {
            binding.root.setPadding(0, 0, 0, dpToPx(16))
            root.setPadding(0, dpToPx(32), 0, 0)
            toolsLayout.setPadding(0, dpToPx(12), 0, 0)
        }
    }

    /**
     * Events are ignored without a cover or for another file id. Type 5 shows the complete icon,
     * type 2 the loader, type 0 the download icon; any other type changes nothing.
     */
    fun onDownloadProgress(status: ProgressEvent) {

        val cover = playData?.cover ?: return
        if (cover.fileId != status.fileId) return

        val type = status.type
        when (type) {
            5 -> {
                setLoadingAndDownload(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
            }

            0 -> {
                // A type 0 event with a non-empty url leaves the UI as it was.
                if (status.url.isEmpty()) {
                    setLoadingAndDownload(false, true)
                    binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
                }
            }

            2 -> {
                setLoadingAndDownload(true, false)
                val percent = status.percent
                // toInt truncates, so 37.8 shows as 37; 0 or below switches the loader to mode 1.
                if (percent > 0f) {
                    binding.cpLoading.setProgress(percent.toInt())
                } else {
                    binding.cpLoading.setMode(1)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Same icon mapping as onDownloadProgress, but driven by the queue's stored state instead of
     * an event.
     */
    fun refreshDownloadState() {
        // Update UI based on current download state

        var downloadPercent = 0f

        val ad = playData
        val cover = ad?.cover

        // Kind 1 items get no download or report button even with a cover, and the menu margin
        // narrows to 50 dp.
        if (cover == null || ad.kind == 1) {

            binding.ivDownload.visibility = View.GONE
            binding.ivReport.visibility = View.GONE
            setMenuMargin(50)
            return
        }

        binding.ivDownload.visibility = View.VISIBLE
        // The report button shows only when the cover has a channel id.
        binding.ivReport.visibility =
            if (!TextUtils.isEmpty(cover.channelId)) View.VISIBLE else View.GONE
        setMenuMargin(100)

        // State 2 shows complete, 1 shows the loader, and 3 or any other value shows the download
        // icon.
        val state = DownloadQueue.getDownloadState(cover.fileId)
        when (state) {
            2 -> {
                setLoadingAndDownload(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_complete)
            }

            1 -> {
                // If no task matches the file id, the percent stays 0 and the loader shows mode 1.
                val task = DownloadTaskManager.findTask(cover.fileId)
                // A task at 0 percent is treated the same as a missing task.
                if (task != null) {
                    downloadPercent = task.percent
                }
                setLoadingAndDownload(true, false)
                if (downloadPercent > 0f) {
                    binding.cpLoading.setProgress(downloadPercent.toInt())
                } else {
                    binding.cpLoading.setMode(1)
                }
            }

            3 -> {
                setLoadingAndDownload(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
            }

            else -> {
                setLoadingAndDownload(false, true)
                binding.ivDownload.setImageResource(R.mipmap.ic_play_download_un)
            }
        }
    }

    fun setMenuMargin(margin: Int) {
        val layoutParams = binding.tvMultiple.layoutParams as ViewGroup.MarginLayoutParams
        val menuMargin = dpToPx(margin)
        // Layout params are reassigned only when the pixel margin differs, since each assignment
        // requests a new layout.
        if (layoutParams.marginEnd != menuMargin) {
            layoutParams.marginEnd = menuMargin
            binding.tvMultiple.layoutParams = layoutParams
        }
    }

    /**
     * Each button gets an ActionClickListener with its own code; the download button and the
     * loader share code 0, so a tap on either acts alike.
     */
    fun bindClicks() {
        binding.ivBack.setThrottledClickListener(ActionClickListener(this, 1))

        binding.ivVip.setThrottledClickListener(ActionClickListener(this, 2))

        binding.ivAddPrivate.setThrottledClickListener(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(6, this, binding)
        )

        binding.seekBar.setOnSeekBarChangeListener(SeekChangeListener(this))

        binding.ivReport.setThrottledClickListener(ActionClickListener(this, 3))

        binding.ivPlayPause.setThrottledClickListener(ActionClickListener(this, 4))

        binding.ivNext.setThrottledClickListener(ActionClickListener(this, 5))

        binding.ivRotate.setThrottledClickListener(ActionClickListener(this, 6))

        binding.tvMultiple.setThrottledClickListener(ActionClickListener(this, 7))

        val loadingClickListener = ActionClickListener(this, 0)
        binding.ivDownload.setThrottledClickListener(loadingClickListener)
        binding.cpLoading.setThrottledClickListener(loadingClickListener)

        // The hint shows only while the pref is true, and the pref is cleared at once so it
        // appears a single time.
        val isFirstClickPrivate = AppPrefs.firstPlayPagePrivacy
        binding.tvAddPrivateHint.visibility = if (isFirstClickPrivate) View.VISIBLE else View.GONE
        if (isFirstClickPrivate){
            AppPrefs.firstPlayPagePrivacy = false

            // HintHideTask with code 1 is posted on the root to run after 3,000 ms.
            binding.root.postDelayed(HintHideTask(this, 1),3_000)
        }
    }
}
