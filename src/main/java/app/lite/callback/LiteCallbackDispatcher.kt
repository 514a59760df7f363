/*
 * Routes several kinds of asynchronous callback through one class: RxJava consumer and mapping
 * function, interstitial ad listener and list item click listener. The integer kind, fixed at
 * construction, chooses the branch in accept and onItemClick. Each branch, like every ad callback
 * and apply, casts target to the type it expects. Ad events are forwarded to the listener held by
 * an ad holder, and a tap on a cloud file list row opens a subfolder, an image viewer or a video
 * playlist.
 */
package app.lite.callback

import ads.model.AdError2 as AdFailure
import ads.model.AdUnit as AdPlacement
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.SystemClock
import android.util.Log
import android.view.View
import app.home.ActionHandler as ChannelLaunchArgs
import app.home.FragmentBinder as ChannelSection
import com.facebook.u1000_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.lite.tera.iplayerbox.R
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitialListener
import app.download2.PartialFileDownloadTask
import com.quadevik.player.app.db.entity.UserChannelEntity as ChannelRecord
import com.quadevik.player.app.act.LpImageDetailActivityLite
import app.ads.InterstitialAdWrapper as InterstitialAdHolder
import clicks.ItemClickListener as OnItemClickListener
import java.io.RandomAccessFile
import kotlin.jvm.functions.Function2
import app.debug.DebugFlags as LogConfig
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist as PlayQueue
import app.player.MediaItem as VideoItem
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.quadevik.player.app.core.startActivity
import app.core.startActivity
import app.core.toImageTask
import app.core.toVideoTask
import app.core.Analytics as CommonUtils

class LiteCallbackDispatcher : Consumer<Any>, Function<Any, Any>, TUInterstitialListener, OnItemClickListener {
    /**
     * Read by accept and onItemClick to pick a branch; it cannot change after construction.
     */
    val kind: Int
    /**
     * Each branch casts this to its own expected type, so a kind paired with the wrong target
     * fails with a cast exception at the first callback.
     */
    var target: Any? = null

    /**
     * Target stays null here and must be assigned before any callback that casts it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 14 expects a list of channel records, kind 25 a String, and every other kind a
     * Throwable.
     */
    override fun accept(content: Any) {
        when (this.kind) {
            14 -> {
                // The element type is not checked at runtime, so a list of other objects fails
                // only when its elements are read.
                content as List<ChannelRecord>
                (target as ChannelSection).let { vm ->
                    (vm.binding.root as ConstraintLayout).visibility =
                        if (content.isNotEmpty()) View.VISIBLE else View.GONE
                    // An empty list hides the section and skips the adapter update and the event,
                    // so the adapter keeps whatever it showed before.
                    if (content.isNotEmpty()) {
                        vm.adapterLazy.value.setItems(content, true)
                        // Counts records whose sub is nonzero; records with sub 1, 0 and 2 give
                        // sub "2" and history "3".
                        var subCnt = 0
                        for (obj in content) {
                            if (obj.sub != 0) {
                                subCnt++
                            }
                        }

                        val map: HashMap<String, String> = HashMap<String, String>()
                        map["sub"] = subCnt.toString()
                        map["history"] = content.size.toString()
                        CommonUtils.logEventWithParams("home_channel_expose_and", map)
                    }
                }
            }
            // The String is passed with a fixed second argument of true.
            25 -> {
                (target as Function2<String, Boolean, Unit>).invoke(content as String, true)
            }
            else -> {
                // Reached for any kind other than 14 or 25, so the content must be a Throwable.
                content as Throwable
                (target as u1000_2).ℑ = false
                val str = "fetchRecentUpload failed ${content.message}"
                // The message is logged only when the debug flag is on.
                if (LogConfig.enabled) {
                    Log.e("iplayer_lite", str)
                }
            }
        }
    }

    /**
     * The upstream value is ignored: the stage always emits the result of the target task's
     * download.
     */
    override fun apply(t: Any): Any {
        return (target as PartialFileDownloadTask).download()
    }

    override fun onInterstitialAdClicked(info: TUAdInfo?) {
        ((target as InterstitialAdHolder).listener)?.onClick()
    }

    override fun onInterstitialAdClose(info: TUAdInfo?) {
        ((target as InterstitialAdHolder).listener)?.onClose()
    }

    /**
     * A missing error or description becomes an empty message, the code is always -1, and the
     * holder's config must be an ad placement.
     */
    override fun onInterstitialAdLoadFail(error: AdError?) {
        val holder = (target as InterstitialAdHolder)
        holder.listener?.onError(AdFailure(error?.desc ?: "", -1), holder.config as AdPlacement)
    }

    override fun onInterstitialAdLoaded() {}

    /**
     * A new ad info record is built from the placement's unit id and the network name, which is
     * empty when info is null, and stored on the holder before the listener hears of the
     * impression.
     */
    override fun onInterstitialAdShow(info: TUAdInfo?) {
        val holder = (target as InterstitialAdHolder)
        val placement = holder.config as AdPlacement
        holder.adInfo = com.google.firebase.messaging.u15c4_2("topon", placement.adUnitId).apply {
            this.ℑ = info?.networkName ?: ""
            ѯ = "6.4.88"
            this.က = "Reward"
        }
        // Impression is reported before tracked; with no listener, only the stored ad info
        // changes.
        holder.listener?.onImpression()
        holder.listener?.onTracked()
    }

    override fun onInterstitialAdVideoEnd(info: TUAdInfo?) {}

    override fun onInterstitialAdVideoError(error: AdError?) {
        ((target as InterstitialAdHolder).listener)?.onShowError(AdFailure(error?.desc ?: "", -1))
    }

    override fun onInterstitialAdVideoStart(info: TUAdInfo?) {}

    /**
     * Only kind 27 is handled; any other kind throws.
     */
    override fun onItemClick(position: Int, item: Any?) {
        when (this.kind) {
            27 -> {
                // A null item is ignored.
                val data = (item as CouldFile?) ?: return
                val activity = target as LpUserChannelInfo2ActivityLite
                // A folder opens another instance of this activity with the folder's display name,
                // empty if missing, and id; nothing happens when the brief or the file metadata is
                // null.
                if (!data.isFile) {
                    activity.getBrief()?.let { brief ->
                        data.file_meta?.let { meta ->
                            val dirInfo = DirInfo(meta.display_name ?: "", data.id ?: "")
                            startActivity(
                                activity,
                                LpUserChannelInfo2ActivityLite::class.java,
                                ChannelLaunchArgs(2, brief, dirInfo),
                                4
                            )
                        }
                    }
                } else if (data.isViolation) {
                    // Checked before the image and video cases, so an expired file never opens.
                    CommonUtils.showToast(R.string.t_resource_expired)
                } else if (data.isImage) {
                    activity.getBrief()?.let { brief ->
                        data.toImageTask(brief.folderId, brief.userId, brief.port)?.let { start ->
                            LpImageDetailActivityLite.pendingImage = start
                            // The viewer is started only after the pending image is set in the
                            // static field.
                            activity.startActivity(LpImageDetailActivityLite::class.java)
                        }
                    }
                } else {
                    activity.getBrief()?.let { brief ->
                        activity.getFileAdapter().items?.let { list ->
                            val folderId = brief.folderId
                            val fileList = ArrayList<VideoItem>()
                            var pos = 0
                            // Each adapter item is cast to a cloud file, so any other item type
                            // throws here.
                            list.forEach { element ->
                                val child = element as CouldFile
                                val channelName = brief.channelName
                                val port = brief.port
                                // Only valid video files that convert to a task are added, so pos
                                // is an index into this filtered list: for rows folder, video A,
                                // image, video B, tapping B gives a list of A and B with pos 1.
                                if (!child.isViolation && child.isFile && child.isVideo) {
                                    child.toVideoTask(folderId, brief.userId, port)?.let {
                                        fileList.add(it)
                                        // Matching uses equals; if the tapped file was filtered
                                        // out, pos stays 0 and playback starts at the first video.
                                        if (data == child) {
                                            pos = fileList.size - 1
                                        }
                                    }
                                }
                            }
                            PlayQueue(pos, fileList).apply {
                                this.channelName = brief.channelName
                            }.let {
                                Navigator.openVideoPlaylist(activity, it)
                            }
                            // The event is logged after navigation, even when no video was added.
                            CommonUtils.logEvent("channel_file")
                        }
                    }
                }
            }
            else -> throw UnsupportedOperationException("another version's playlist panel, see LiteCallbackDispatcherInternals.kt")
        }
    }
}
