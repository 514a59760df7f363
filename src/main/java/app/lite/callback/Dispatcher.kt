/*
 * Routes callbacks from list clicks, rewarded video ads and Rx consumers to one target object
 * whose required type depends on the callback and on kind. The target is cast on every call, so
 * pairing a target with the wrong kind or callback throws ClassCastException only when that
 * callback fires. Ad events pass through to the RewardAd listener, and clicks open screens and
 * then log an event.
 */
package app.lite.callback

import ads.model.AdError2 as AdFailure
import ads.model.AdUnit as AdPlacement
import android.app.Activity
import android.view.View
import clicks.ItemClickListener
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.rewardvideo.api.TURewardVideoListener
import io.reactivex.rxjava3.functions.Consumer
import app.core.Analytics as EventTracker
import app.core.toTaskFromRecord
import app.download2.DownloadQueue
import app.download2.DownloadTask
import com.quadevik.player.app.db.entity.UserChannelEntity as ChannelItem
import history.PlayHistoryEntity as HistoryItem
import com.quadevik.player.app.navigation.Navigator
import app.databinding.ListItemBinding
import navigation.ChannelNavigator
import com.quadevik.player.app.playlist.VideoPlaylist as PlayRequest
import app.ads.RewardedAdWrapper as RewardAd
import app.download.DownloadFragment as ListPage

// kind selects which of the callback roles this instance plays
class Dispatcher : Consumer<Any>, TURewardVideoListener, ItemClickListener {
    /**
     * Only 16 in onItemClick and 24 in accept are tested, and every other value takes the else
     * branch.
     */
    @JvmField
    val kind: Int //type
    /**
     * The target must be an Activity for clicks, a RewardAd for ad events, a DownloadTask or a
     * (String, Boolean) -> Unit for accept, and a ListPage for updateEmptyState.
     */
    @JvmField
    var target: Any? = null //target
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onItemClick(p1: Int, obj2: Any?){
        when(this.kind){
            16 -> {
                val s = obj2 as HistoryItem
                val source = target as Activity
                val t = s.type
                // Type 1 rows pass linkId and platform, with empty strings for null, and log
                // "landpage". Every other type opens a playlist.
                if(t == 1){
                    com.bumptech.glide.u1fb3_2.ѯ(source, s.linkId ?: "", s.platform ?: "", 1)
                    val m = HashMap<String, Any?>()
                    m["value"] = "landpage"
                    EventTracker.logEvent("history_click_and", m)
                } else {
                    val d = s.toTaskFromRecord()
                    // The playlist holds just this record and starts at index 0.
                    val mi = PlayRequest(0, arrayListOf(d))
                    Navigator.openVideoPlaylist(source, mi)
                    EventTracker.logPlaylistSource("history")
                    val m = HashMap<String, Any?>()
                    m["value"] = "video"
                    EventTracker.logEvent("history_click_and", m)
                }
            }
            else -> {
                // A null item returns before any navigation or logging, while a non-null item of
                // another type throws.
                val d = obj2 as ChannelItem? ?: return
                val u = d.userId ?: ""
                val n = d.name ?: ""
                val l = d.linkId ?: ""
                val im = d.avatar ?: ""
                val t = d.platform ?: ""
                val a = d.email ?: ""
                val i = d.type
                // Argument order differs from the reads above: avatar comes before email, and
                // linkId after email.
                val channelInfo = ChannelInfo(u, n, im, a, l, i, t)
                ChannelNavigator.openChannelInfo(target as Activity, channelInfo, "channellist")
                val m = HashMap<String, Any?>()
                // Type 0 logs "land" and any other type logs "recommend".
                if(d.type == 0) m["value"] = "land"
                else m["value"] = "recommend"
                EventTracker.logEvent("channellist_click_and", m)
            }
        }
    }

    override fun onRewardedVideoAdFailed(adError: AdError?) {
        (target as RewardAd).listener?.onError(AdFailure(adError?.desc?:"",-1),(target as RewardAd).config as AdPlacement)
    }
    override fun onRewardedVideoAdClosed(adInfo: TUAdInfo?) {
        (target as RewardAd).listener?.onClose()
    }
    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?) {
        (target as RewardAd).listener?.onShowError(AdFailure(adError?.desc?:"",-1))
    }
    override fun onRewardedVideoAdPlayStart(adInfo: TUAdInfo?) {
        // The record is built and stored on the wrapper before the listener is notified, so
        // onImpression and onTracked see the new adInfo.
        val custom = u15c4_2("topon", ((target as RewardAd).config as AdPlacement).adUnitId)
        custom.ℑ=adInfo?.networkName?:""
        custom.ѯ = "6.4.88"
        custom.က = "Reward"
        (target as RewardAd).adInfo = custom
        (target as RewardAd).listener?.onImpression()
        (target as RewardAd).listener?.onTracked()
    }
    /**
     * Reward, load and play-end events are deliberately ignored.
     */
    override fun onReward(adInfo: TUAdInfo?) {}
    override fun onRewardedVideoAdLoaded() {}
    override fun onRewardedVideoAdPlayClicked(adInfo: TUAdInfo?) {
        (target as RewardAd).listener?.onClick()
    }
    override fun onRewardedVideoAdPlayEnd(adInfo: TUAdInfo?) {}

    /**
     * With kind 24, p0 must be an Int. Otherwise p0 must be a Throwable, and its message, or ""
     * when null, is passed with false.
     */
    override fun accept(p0: Any) {
        when(this.kind){
            24 -> (target as DownloadTask).onResult(p0 as Int)
            else -> {
                return (target as (String, Boolean) -> Unit).invoke((p0 as Throwable).message?:"",false)
            }
        }
    }

    /**
     * p0 is the count for tab 0. At zero the empty layout is shown and the downloading list is
     * hidden, and nonzero counts change no visibility.
     */
    fun updateEmptyState(p0: Int) {
        val e = (target as ListPage)
        e.setTabCount(0, p0)
        if(p0 == 0) {
            val te: View = e.getBinding().layoutNoEmpty
            te.visibility = View.VISIBLE
            // Reading bindingLazy.value creates the binding if it does not exist yet.
            var v = e.getDownloadingTab().bindingLazy.value as ListItemBinding
            v.root.visibility=View.INVISIBLE
        }
    }
}
