package app.player

import android.app.Activity
import android.os.Handler
import app.ad.AdManager

/**
 * 播放结束广告的展示状态。
 */
class AdShowGuard(handler: Handler) {
    var listener: DelayedTask? = null
    private var adShown = false
    private var isEnable = true
    private var fromPage = false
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
