package app.player

import android.app.Activity
import android.os.Handler
import app.ad.AdManager
import java.util.TimerTask

/** The play-end ad's request (the item built by LitePlayerFragment.buildPlaybackItem). */
typealias CoverFile = AdRequest2
typealias ShowCondition = () -> Boolean
typealias DelayedTask = TimerTask

/**
 * 播放结束广告的展示状态。
 */
class AdShowGuard(handler: Handler) {
    var listener: DelayedTask? = null
    var adShown = false
    private var isEnable = true
    private var fromPage = false
    /** The page's names: enabled while the page is resumed, fromActivity = the last tryShow's source. */
    var enabled by ::isEnable
    var fromActivity by ::fromPage

    /** Whether an ad went up while playing, under the names the players read it by. */
    val isCasting get() = adShown
    val ᔢ get() = adShown
    /** Told on resume whether an ad was shown (PlayerEventListener: it resumes playback then). */
    var callback: ControlCallback? = null

    /** The page is paused: no ad until it resumes. */
    fun hide() {
        isEnable = false
    }

    /** 外部提供的展示判定 */
    var canShowCheck: ShowCondition? = null

    /** 记录来源并尝试展示广告 */
    fun tryShow(ai: CoverFile, act: Activity, isPage: Boolean): Boolean {
        // fromPage records the source. The result of showPlayEndAd is returned unchanged.
        fromPage = isPage
        val result = AdManager.showPlayEndAd(act, ai)
        return result
    }

    /** 刷新守护状态，判定通过时取消延迟任务 */
    fun refresh() {
        isEnable = false
        // A missing canShowCheck counts as false. The listener is cancelled only on a true result.
        adShown = canShowCheck?.invoke() == true
        if(adShown) listener?.cancel()
    }
}
