/*
 * Drives a fake loading overlay over the player for non-VIP users. At about one third of a video
 * it may open the overlay and post a delayed task on a main-looper handler after a random 5 to 10
 * seconds. onProgress and notifyLoaded share one lazily loaded FakeLoadBlueprint (initIdx,
 * showCount, ids) and save it after each change. notifyLoaded records ids of the current playlist
 * item until the list reaches initIdx + 3 * showCount. onProgress fires only when the list is
 * exactly that size and the item is new. show and hide switch visibility and tell the
 * ActivityHolder given to setNotify, and hide also cancels the pending post.
 */
package app.player

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.SwitchRunnable
import app.core.setThrottledClickListener
import app.debug.DebugFlags
import app.remoteconfig.AppFlags
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.widget.CircleProgressView
import kotlin.random.Random

/**
 * 假进度加载 UI 的状态切换器：
 *   - [show] / [hide]：视图 visibility；
 *   - [onProgress]：根据播放进度判断是否要弹出一次假进度；
 *   - [notifyLoaded]：记录当前视频的 id 并保存状态。
 */
class AccelerateLoadingController(
    val actProvider: () -> Activity?,
    private val binding: u15c4_2
) : ControlBridge {

    /**
     * Set through setNotify; show and hide call its notifyStateChanged after a visibility change,
     * and nobody is told while it is null.
     */
    var listener: ActivityHolder? = null

    /** The full-screen player's loading view: the activity comes from PlayerLazyInitializer kind 13. */
    constructor(activity: PlayerLazyInitializer, binding: u15c4_2) : this({ activity.activity }, binding)

    // The full-screen player's names: the progress tick, and the end of buffering or of playback.
    fun updatePosition(position: Long, duration: Long) = onProgress(position, duration)
    /**
     * Both the start and the stop of playback just close the overlay, which also removes any
     * pending timed post.
     */
    fun startPlayback() = hide()
    fun stop() = hide()

    /**
     * Reads only the visibility of the view cast from binding.ℑ; isShowing is separate and stays
     * false when show is called directly.
     */
    fun isShown() = (binding.ℑ as LinearLayout).visibility == View.VISIBLE

    override val isReady: Boolean get() = isShown()

    /** 假进度的展示记录（initIdx / showCount / ids） */
    val getState: FakeLoadBlueprint by lazy { FakeLoadBlueprint().load() }

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = SwitchRunnable(this,19)
    /** 当前是否处于假进度显示期 */
    var isShowing = false
    /** 展示假进度前的回调 */
    var onLoaded: (()->Unit) ?= null
    var actionCallback: (() -> Unit)? = null

    init {
        (binding.Գ as FrameLayout).setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(this,26))
    }

    override fun setNotify(notify: ActivityHolder) {
        listener = notify
    }

    /**
     * 显示加载视图。
     */
    fun show() {
        if (isShown()) return
        (binding.ℑ as LinearLayout).visibility = View.VISIBLE
        (binding.ѯ as CircleProgressView).startRotation()
        // 加速入口（layoutBtnAcc）仅在非 VIP 时显示
        if(AppFlags.vipEnabled){
            (binding.က as TextView).visibility = View.GONE
            // VIP 用户：展示加速提示
            (binding.ᔢ as FrameLayout).visibility = View.VISIBLE
            (binding.Գ as FrameLayout).visibility = View.GONE
        }else{
            (binding.က as TextView).visibility = View.VISIBLE
            (binding.Գ as FrameLayout).visibility = View.VISIBLE
            (binding.ᔢ as FrameLayout).visibility = View.GONE
        }
        listener?.notifyStateChanged()
    }

    /**
     * 进度回调：播放到约 1/3 处时，按 initIdx 与 showCount 判断是否展示一次假进度，
     * 每日最多 5 次。
     */
    fun onProgress(position: Long, duration: Long) {
        // Values are in milliseconds: positions under a second or videos shorter than ten seconds
        // never trigger.
        if(position < 1000 || duration < 10000) return
        if (AppFlags.vipEnabled) return
        val pt = position/1000
        val dd = duration/1000
        // Example: duration 90 500 ms gives dd 90 and show33 30, so ticks at second 30 or 31 pass;
        // the two-second window covers a skipped tick, and the ids check below stops a second hit
        // on the same video.
        val show33 = dd / 3
        if(pt == show33 || pt == show33+1){
            if(DebugFlags.isDebug) Log.i("iplayer_lite","initIdx 播放到1/3 处 $pt / $dd")
        }else{
            return
        }
        val state = getState
        // Once showCount reaches 5, neither this nor notifyLoaded changes the state again.
        if(state.showCount >= 5){
            if(DebugFlags.isDebug) Log.i("iplayer_lite","initIdx 假进度当日达到最大的5次了")
            return
        }
        val cp = CloudVideoPlaylist.instance.getCurrentItem() ?: return
        // A null cover or an empty id ends the check, so items without a cover id are never
        // recorded.
        val id = cp.cover?.id ?: ""
        if(id.isEmpty()) return
        if(state.ids.contains(id)) return
        // Example: initIdx 2 and showCount 0 give showIdx 2, so a show needs exactly two recorded
        // ids first; afterwards size is 3 and showIdx 5, so two more distinct ids must be recorded
        // before the next show.
        val showIdx = state.initIdx + state.showCount * 3
        val size = state.ids.size
        if(size != showIdx) return

        // The id and count are saved even when the overlay is already up, so that case still uses
        // up one of the five shows.
        state.ids.add(id)
        state.showCount++
        state.save()
        if(!isShown()){
            onLoaded?.invoke()
            isShowing = true

            // The upper bound of nextInt is exclusive: 5 to 10 seconds, that is 5000 to 10000 ms.
            val targetDelay = Random.nextInt(5, 11)*1000L
            if(DebugFlags.isDebug) Log.i("iplayer_lite","initIdx Spurious show time $targetDelay")
            // 真正显示假进度框
            show()
            // 到点自动隐藏
            handler.postDelayed(hideRunnable, targetDelay)
        }
        if(DebugFlags.isDebug) Log.i("iplayer_lite","展示虚假加载进度 initIdx ${state.initIdx} showCount ${state.showCount} showIdx $showIdx size $size")
        }

    fun hide() {
        isShowing = false
        (binding.ℑ as LinearLayout).visibility = View.GONE
        listener?.notifyStateChanged()
        // Removing the pending post keeps an earlier scheduled task from running after this hide.
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * 记录当前视频的 id：尚未达到本轮所需数量时加入 ids 并保存状态。
     */
    fun notifyLoaded() {
        if (AppFlags.vipEnabled) return
        val state = getState
        if(state.showCount >= 5){
            return
        }
        val cp = CloudVideoPlaylist.instance.getCurrentItem() ?: return
        val edId = cp.cover?.id ?: ""
        if(edId.isEmpty()) return
        if(state.ids.contains(edId)) return
        // Same threshold as in onProgress; ids are only added while below it, so the list stops at
        // showIdx and the next id is added by onProgress.
        val showIdx = state.initIdx + state.showCount*3
        val size = state.ids.size
        if(size<showIdx){
            state.ids.add(edId)
            state.save()
            if(DebugFlags.isDebug) Log.i("iplayer_lite","假进度加载添加进度 initIdx ${state.initIdx} showCount ${state.showCount} showIdx $showIdx size $size")
        }
    }
}
