/*
 * Routes many unrelated callbacks (stream loading, track output, ad events, menus, paging, file
 * copying, JSON writing, content queries) through one class, whose behaviour depends on the
 * `target` object it holds. The constructors set `kind` and a starting `target`; after that, most
 * methods cast `target` to the one type they need and act on it. The SequentialLoader methods
 * treat `target` as an array of loaders and combine their positions. The StreamPeriod callbacks
 * post tasks to the period's handler, record errors, and on completion may rebuild track loaders
 * on a fallback connection. The byte-reading methods wrap an InputStream and turn end of stream
 * into EndOfStreamException.
 */
package app.analytics

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.lite.tera.iplayerbox.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.net.BindException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import com.quadevik.player.ui.ChannelViewHolder

import adrevenue.PaidEvent
import adrevenue.PaidEventListener

import adunit.AdUnitWrapper

import appopen.AdStore
import appopen.AdSwitch
import appopen.ShowDetector

import browser.BrowserPage
import browser.RecommendItem
import browser.RecommendPanel

import bufferpool.BytePool

import campaign.CampaignState

import channel.ChannelListener

import collect.FrozenList
import collect.ItemSet

import composeui.ComposeState

import control.CounterController

import drmsetup.DrmRequest

import encoding.EncodeOptions
import encoding.FileEncoder

import errors.StreamException

import events.StateListener

import extractor.SeekTable
import extractor.TrackSink
import extractor.TrackWriter

import format.TrackInfo

import holder.ObjectRef

import imageio.ByteReader
import imageio.EndOfStreamException

import json.JsonConfig
import json.JsonOutput

import com.quadevik.player.app.navigation.Navigator

import loaderror.RetryDecision

import logging.DebugLog

import menus.MenuCallback
import menus.OptionsMenu

import refs.TargetRef

import rewards.RewardedAdHolder

import rx.RxCallback
import rx.RxHandler

import sampling.SamplePeriod

import serial.Serializer

import source.SequentialLoader
import source.SourceListener

import stream.StreamCallback

import streaming.DataLoadTask
import streaming.LoadInfo
import streaming.MessageChannel
import streaming.PeriodTask
import streaming.StreamPeriod
import streaming.TrackLoader

import support.IntHolder

import toolbar.ToolbarMenuCallback

import trackselect.Decision

import upstream.ErrorThrower
import upstream.LoadCallback
import upstream.LoadTask
import upstream.PreparedSource
import upstream.ReadSource
import upstream.SourceFactory
import upstream.TaskLoader

import util.AppKit
import util.UiUtils

import widgets.ScrollListener
import widgets.StateCallback
import widgets.ViewAction

/**
 * `kind` is fixed at construction, and only accept and onItemSelected branch on it. `target` can
 * change, and most methods cast it to a single type, so calling a method whose cast doesn't match
 * `target` throws ClassCastException.
 */
private class MultiListenerInternals(@JvmField val kind: Int, @JvmField var target: Any?) : ChannelViewHolder, PaidEventListener, StateListener,
    SourceFactory, FileEncoder, Serializer, TrackSink, LoadCallback, SourceListener, StreamCallback, RxHandler, MenuCallback,
    ScrollListener, StateCallback, OnUserEarnedRewardListener, SequentialLoader, RxCallback, ErrorThrower,
    ViewAction, ByteReader {

    /**
     * Picks a starting target from the kind: 19 gets a plain Object, 23 a CopyOnWriteArrayList, 25
     * null, and any other value, say 7, an empty ConcurrentHashMap.
     */
    constructor(param: Int) : this(
        param,
        when (param) {
            19 -> Any()
            23 -> CopyOnWriteArrayList<Any>()
            25 -> null
            else -> ConcurrentHashMap<Any, Any>()
        }
    )

    /**
     * Kind 10. The primary constructor first sets target to null, and the body then replaces it
     * with the result of FrozenList.copyOf(elements).
     */
    constructor(elements: ItemSet) : this(
        10,
        null
    ) {
        target = FrozenList.copyOf(elements)
    }

    /**
     * Kind 17. The lambda itself becomes the target; it is not invoked here.
     */
    constructor(defaultFactory: () -> Any?) : this(
        17,
        defaultFactory
    )

    /**
     * Kind 11. acquireUnstableContentProviderClient gives null when no provider matches the uri,
     * which query() answers with null and close() with no action.
     */
    constructor(context: Context, uri: Uri) : this(
        11,
        null
    ) {
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    companion object {
        @JvmStatic
        fun buildDrmManager(request: DrmRequest): com.google.android.exoplayer2.drm.u1f2e_2 {
            IntHolder(2)
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }

    /**
     * The when has only an else branch, so every kind goes there: param must be a boxed Long and
     * target an ObjectRef wrapping a CounterController.
     */
    fun accept(param: Any?) {
        when (kind) {
            else -> {
                val seek = (param as Long).toLong()
                val adController = (target as ObjectRef).target as CounterController
                // The count is stored and pending cleared before the label text is set, so the
                // controller's fields already hold the new value when the label changes.
                adController.count = seek
                adController.pending = false
                val bannerTextView = adController.binding.labelView as TextView
                val formattedTime = UiUtils.formatCount(seek, "#")
                bannerTextView.text = formattedTime
            }
        }
    }


    /**
     * Returns what ᛦ() gives on the owner's composeView, or 0 when that view is null; param is not
     * used.
     */
    override fun apply(param: Any?): Any {
        val y = (target as ComposeState).owner.composeView
        if (y != null) {
            return y.ᛦ()
        }
        return 0
    }

    /**
     * Does nothing unless target is a ContentProviderClient, so calling it on other kinds does not
     * throw.
     */
    override fun close() {
        (target as? ContentProviderClient)?.release()
    }

    /**
     * Each pass takes the smallest next-load position and lets every loader continue that sits at
     * that minimum, or at or before positionUs; passes repeat until none continues or nothing is
     * left to load. Example: loaders at 5_000 and 9_000 with positionUs 6_000, so only the first
     * continues, because 9_000 is neither the minimum nor at or before 6_000.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var returnVal = false
        while (true) {
            val nextLoadPositionUs = this.getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break
            }
            var continuedLoading = false
            val loaders = target as Array<SequentialLoader>
            for (loader in loaders) {
                val nextLoadPositionUs2 = loader.getNextLoadPositionUs()
                if (nextLoadPositionUs2 != nextLoadPositionUs && (nextLoadPositionUs2 == Long.MIN_VALUE || nextLoadPositionUs2 > positionUs)) {
                    continue
                }
                // The non-short-circuit `or` evaluates continueLoading on every eligible loader,
                // even after one has already returned true.
                continuedLoading = continuedLoading or loader.continueLoading(positionUs)
            }
            returnVal = returnVal or continuedLoading
            if (!continuedLoading) {
                break
            }
        }
        return returnVal
    }

    /**
     * Returns the same PreparedSource held in target on every call, not a new instance.
     */
    override fun createDataSource(): ReadSource {
        return (target as PreparedSource)
    }

    /**
     * Posts PeriodTask with code 0 to the period's handler, so the work runs on that handler's
     * thread instead of the calling one; onTracksFinished posts code 1 the same way.
     */
    override fun endTracks() {
        val listener = target as StreamPeriod
        listener.handler.post(PeriodTask(listener, 0))
    }

    /**
     * Minimum over loaders that report a position; loaders answering Long.MIN_VALUE are left out.
     * E.g. 3_000, MIN_VALUE and 7_000 give 3_000.
     */
    override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        val loaders = target as Array<SequentialLoader>
        for (loader in loaders) {
            val nextBufferedPositionUs = loader.getBufferedPositionUs()
            if (nextBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, nextBufferedPositionUs)
            }
        }
        // MAX_VALUE surviving means no loader reported a position (or the array is empty), which
        // is answered with MIN_VALUE.
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    /**
     * Same reduction as getBufferedPositionUs, applied to next-load positions; continueLoading
     * relies on its MIN_VALUE answer to stop.
     */
    override fun getNextLoadPositionUs(): Long {
        var nextLoadPositionUs = Long.MAX_VALUE
        val loaders = target as Array<SequentialLoader>
        for (loader in loaders) {
            val nextLoadPositionUs2 = loader.getNextLoadPositionUs()
            if (nextLoadPositionUs2 != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, nextLoadPositionUs2)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * True as soon as one loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = target as Array<SequentialLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * The loader's own error is raised first, then the period's fatalError; a null target fails at
     * the !! with NullPointerException.
     */
    override fun maybeThrowError() {
        val period: SamplePeriod? = target as SamplePeriod
        period!!.loader.maybeThrowError()
        val fatal = period.fatalError
        if (fatal != null) {
            throw fatal
        }
    }

    override fun onAdLoaded() {}


    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdHolder).callback.onUserEarnedReward()
    }

    /**
     * Keeps reading into buffer from offset 0, because InputStream.read may return fewer bytes
     * than asked. E.g. length 10 with 6 bytes left returns 6, and the next call throws.
     */
    override fun read(buffer: ByteArray, length: Int): Int {
        var total = 0
        var type = 0
        while (total < length) {
            val read = (target as InputStream).read(buffer, total, length - total)
            // Remembers the last read result so the check below can tell an exhausted stream from
            // a length of 0, which returns 0 without reading.
            type = read
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && type == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = target as Array<SequentialLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * A negative length skips nothing. When InputStream.skip returns 0 or less, one read() probes
     * the stream: -1 ends the loop, and any other byte counts as skipped. E.g. length 100 with 40
     * bytes left returns 40.
     */
    override fun skip(length: Long): Long {
        if (length < 0L) {
            return 0L
        }
        var remaining = length
        while (remaining > 0L) {
            val inputStream = target as InputStream
            val skip = inputStream.skip(remaining)
            if (skip <= 0L) {
                if (inputStream.read() == -1) {
                    break
                }
                remaining--
            } else {
                remaining -= skip
            }
        }
        return length - remaining
    }

    /**
     * True only when ads are switched on, AdStore already holds a loaded ad, and the detector is
     * not blocked; param is unused. target is cast first, so a wrong target throws even when ads
     * are off.
     */
    override fun test(param: Any?): Boolean {
        val detector = target as ShowDetector
        if (!(AdSwitch.enabled)) {
            return false
        }
        if (AdStore.loadedAd == null) {
            return false
        }
        return !detector.blocked
    }

    /**
     * trackType is ignored; periodIndex must be a valid index into trackLoaders, whose loader's
     * output is returned.
     */
    override fun track(periodIndex: Int, trackType: Int): TrackWriter {
        return ((target as StreamPeriod).trackLoaders[periodIndex] as TrackLoader).output
    }

    override fun onTracksFinished() {
        val listener = target as StreamPeriod
        listener.handler.post(PeriodTask(listener, 1))
    }

    /**
     * Throws NullPointerException when track.details is null, and otherwise answers
     * Decision.DEFAULT.
     */
    fun onTracksChanged(track: TrackInfo): Decision {
        track.details!!
        track.details!!
        return Decision.DEFAULT
    }

    /**
     * The log line is written only while DebugLog is enabled, but the event is passed to the
     * wrapper's paidListener whenever one is set.
     */
    override fun onPaidEvent(adValue: PaidEvent) {
        val x = adValue.amount
        val y = adValue.currency
        val str = "onPaidEvent $x - $y"
        if (DebugLog.enabled) {
            Log.i("iplayer_lite", str)
        }
        val listener = (target as AdUnitWrapper).paidListener
        listener?.onPaidEvent(adValue)
    }

    /**
     * Never consumes the click.
     */
    override fun onMenuItemClicked(menu: OptionsMenu?, param: MenuItem?): Boolean {
        return false
    }

    override fun onCancel(param: Int) {}

    /**
     * Writes param as JSON into a StringWriter using target's JsonConfig settings. An IOException
     * stops the writing, and whatever text was already produced is returned.
     */
    fun serialize(param: Any?): String {
        val writer = StringWriter()
        try {
            val x = target as JsonConfig
            val z = JsonOutput(writer, x.serializeNulls, x.htmlSafe, x.indent, x.lenient)
            z.write(param)
            z.finish()
            z.out.flush()
        } catch (x: IOException) {
        }
        return writer.toString()
    }

    /**
     * Before the period is prepared, the error is stored as preparationError and not retried.
     * Afterwards, a BindException cause is retried while the previous count is below 3: counts 0,
     * 1 and 2 retry, and the fourth failure does not. Any other cause becomes playbackError tagged
     * with the track's URI.
     */
    override fun onLoadError(loader: LoadTask, x: IOException, error: Int): RetryDecision {
        val loadTask = loader as DataLoadTask
        val listener = target as StreamPeriod
        var retryState = TaskLoader.DONT_RETRY
        if (!listener.prepared) {
            listener.preparationError = x
        } else {
            if (x.cause is BindException) {
                val count = listener.bindRetryCount
                listener.bindRetryCount = count + 1
                if (count < 3) {
                    retryState = TaskLoader.RETRY
                }
            } else {
                listener.playbackError = StreamException(loadTask.mediaTrack.uri.toString(), x)
            }
        }
        return retryState
    }

    /**
     * With a non-zero buffered position, only the first TrackLoader whose loadable is this task is
     * canceled. At 0, and only once per period because of tcpRetried, the client connection is
     * reopened and the loaders are rebuilt on the fallback factory.
     */
    override fun onLoadCompleted(loader: LoadTask, x: Long, y: Long) {
        val loadTask = loader as DataLoadTask
        val listener = target as StreamPeriod
        if (listener.getBufferedPositionUs() != 0L) {
            var x = 0
            scan@ while (true) {
                val trackLoaders = listener.trackLoaders
                if (x < trackLoaders.size) {
                    val trackLoader = (trackLoaders[x] as TrackLoader)
                    if (trackLoader.loadInfo.loadable == loadTask) {
                        trackLoader.cancelLoad()
                        break@scan
                    }
                    x++
                } else {
                    break@scan
                }
            }
        } else {
            if (!listener.tcpRetried) {
                val loadControl = listener.client
                // Closes the client, opens a new MessageChannel on a fresh socket to the same uri,
                // then clears the session and auth fields, so none of the old values carry over to
                // the new connection.
                try {
                    loadControl.close()
                    loadControl.messageChannel = MessageChannel(ChannelListener(loadControl))
                    loadControl.messageChannel!!.open(loadControl.openSocket(loadControl.uri))
                    loadControl.sessionId = null
                    loadControl.authRequested = false
                    loadControl.authInfo = null
                } catch (x: IOException) {
                    // A failed reopen is reported as playbackError on the period reached through
                    // the client's eventListener; the loader rebuild below still runs.
                    val error = StreamException(x)
                    (loadControl.eventListener.target as StreamPeriod).playbackError = error
                }
                // With no fallback factory, the retry ends with playbackError set, and tcpRetried
                // is still set to true afterwards.
                val fallbackFactory = listener.channelFactory.createFallbackFactory()
                if (fallbackFactory == null) {
                    listener.playbackError = StreamException("No fallback data channel factory for TCP retry")
                } else {
                    // Builds replacement lists in the same order. Each loader that isn't canceled
                    // is replaced by a new TrackLoader for the same mediaTrack on the fallback
                    // factory, started at once; canceled loaders are kept as they are. The inner
                    // val y shadows the index counter.
                    val oldTracks = listener.trackLoaders
                    val newTracks = ArrayList<TrackLoader>(oldTracks.size)
                    val oldPreparing = listener.selectedLoads
                    val newPreparing =
                        ArrayList<LoadInfo>(oldPreparing.size)
                    var y = 0
                    while (y < oldTracks.size) {
                        val trackLoader = (oldTracks[y] as TrackLoader)
                        if (!trackLoader.canceled) {
                            val loadInfo = trackLoader.loadInfo
                            val y = TrackLoader(listener, loadInfo.mediaTrack, y, fallbackFactory)
                            newTracks.add(y)
                            y.startLoading()
                            // A new loader joins selectedLoads only when the LoadInfo of the
                            // loader it replaces was selected.
                            if (oldPreparing.contains(loadInfo)) {
                                newPreparing.add(y.loadInfo)
                            }
                        } else {
                            newTracks.add(trackLoader)
                        }
                        y++
                    }
                    // The snapshot lets the old loaders be canceled after the new ones are in
                    // place. clear/addAll refill the period's existing lists, and kept canceled
                    // loaders receive cancelLoad again.
                    val oldValues = FrozenList.copyOf(oldTracks)
                    oldTracks.clear()
                    oldTracks.addAll(newTracks)
                    oldPreparing.clear()
                    oldPreparing.addAll(newPreparing)
                    var v = 0
                    while (v < oldValues.size) {
                        (oldValues[v] as TrackLoader).cancelLoad()
                        v++
                    }
                }
                listener.tcpRetried = true
            }
        }
    }

    /**
     * Calls ᵍ on target's pager with view's current item minus one and true, but only when ມ is
     * set; it always returns true. E.g. item 3 gives 2, and item 0 gives -1.
     */
    override fun onPageSelected(view: View): Boolean {
        var index = (view as ViewPager2).currentItem
        index--
        val viewPager = (((target as com.google.firebase.messaging.u19a0_2).ᯇ) as ViewPager2)
        if (viewPager.ມ) {
            viewPager.ᵍ(index, true)
        }
        return true
    }

    override fun writeStreamToFile(
        input: Any?,
        output: File,
        encodingParams: EncodeOptions?
    ): Boolean {
        // The ByteArray class token tells the pool which array type to hand out; 65536 bytes is
        // the size requested.
        val length = ByteArray::class.java
        val pool = target as BytePool
        val byteArray = pool.obtain(length, 65536) as ByteArray
        var fileOutputStream: OutputStream? = null
        // Copies input into output until read returns -1. An IOException returns false, and any
        // other Throwable is rethrown; on every path the stream is closed if it was opened and the
        // buffer goes back to the pool. encodingParams is not used.
        try {
            var numRead: Int
            fileOutputStream = FileOutputStream(output)
            while (((input as InputStream).read(byteArray).also { numRead = it }) != -1) {
                fileOutputStream.write(byteArray, 0, numRead)
            }
            fileOutputStream.close()
        } catch (e2: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e3: IOException) {
                }
            }
            pool.release(byteArray)
            return false
        } catch (e: Throwable) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e1: IOException) {
                }
            }
            pool.release(byteArray)
            throw e
        }
        // On success the stream was already closed inside the try block; FileOutputStream
        // tolerates this second close.
        try {
            fileOutputStream!!.close()
        } catch (e: IOException) {
        }
        pool.release(byteArray)
        return true
    }

    /**
     * Kind 1 casts param to RecommendItem and target to RecommendPanel; any other kind casts param
     * to CouldFile and target to LpShareReceiveActivityLite.
     */
    override fun onItemSelected(position: Int, param: Any?) {
        when (kind) {
            1 -> {
                val categoryTag = param as RecommendItem?
                if (categoryTag != null) {
                    val facetCategory =
                        (target as RecommendPanel).pageRef
                    // Without a page reference only the click event is logged. Otherwise
                    // showRecommend(false) is called before the item's url, which must be
                    // non-null, is loaded.
                    if (facetCategory != null) {
                        val str = categoryTag.url!!
                        val adapter = facetCategory.target as BrowserPage
                        adapter.showRecommend(false)
                        adapter.webLoader().loadUrl(str)
                    }
                    val params = HashMap<String, Any?>()
                    params["value"] = categoryTag.name
                    AppKit.logEvent("browser_recommend_click_and", params)
                }
            }

            else -> {
                // param must be non-null. When isFile is false, the item opens at once; a position
                // at or past sharedCount passes "" instead of shareCode(). E.g. with sharedCount
                // 5, positions 0–4 pass the share code.
                val file = param as CouldFile?
                if (!file!!.isFile) {
                    val activity = target as LpShareReceiveActivityLite
                    val beyondShared = position >= activity.fileAdapter().sharedCount
                    Navigator.openFile(
                        activity,
                        file,
                        file.findUserId(),
                        if (beyondShared) "" else activity.shareCode(),
                        "landpage",
                        activity.shareSource()
                    )
                    return
                }
                val activity = target as LpShareReceiveActivityLite
                // Flagged files only show the expired tip. Images open with the activity user's
                // id, or "" when the user or id is null. Other files play only when the adapter
                // returns a media list, and only then are the play source and event logged.
                if (file.isViolation()) {
                    AppKit.showTip(R.string.t_resource_expired)
                } else {
                    if (file.isImage) {
                        val userId = activity.user
                        var user = ""
                        if (userId != null) {
                            if (userId.id != null) {
                                user = userId.id!!
                            }
                        }
                        Navigator.openFile(activity, file, user, activity.shareCode(), "landpage", activity.shareSource())
                        return
                    }
                    val files = activity.fileAdapter().mediaFiles()
                    if (files != null) {
                        LpShareReceiveActivityLite.playFiles(activity, file, files)
                        AppKit.setPlaySource("landpage_file")
                        AppKit.logEvent("landpage_play_and", null)
                    }
                }
            }
        }
    }

    /**
     * Builds a new IOException from message, keeping cause when one is given, and overwrites any
     * earlier preparationError.
     */
    fun setError(message: String?, cause: IOException?) {
        (target as StreamPeriod).preparationError = if (cause == null) IOException(message) else IOException(
            message,
            cause
        )
    }

    override fun onProgress(track: Int, totalBytes: Float) {}

    /**
     * While the overflow menu is showing, the panel is reported closed. Otherwise the options
     * panel is prepared, and only when that returns true is the panel reported opened.
     */
    override fun onMenuItemsChanged(menu: OptionsMenu?) {
        val widget = (target as ToolbarMenuCallback)
        val dispatchKeyShortcutEvent = (widget.actionBar.decorToolbar).isOverflowMenuShowing()
        val compat = widget.windowCallback
        // 108 is the support action bar panel feature id
        if (dispatchKeyShortcutEvent) compat.onPanelClosed(
            108,
            menu
        ) else if (compat.onPreparePanel(
                Window.FEATURE_OPTIONS_PANEL,
                null,
                menu
            )
        ) compat.onMenuOpened(
            108,
            menu
        )
    }

    override fun onLoadStarted(loader: LoadTask, x: Long, y: Long, z: Boolean) {
    }

    /**
     * Unlike InputStream.read, end of stream throws EndOfStreamException, so every returned value
     * lies between 0 and 255.
     */
    override fun readUnsignedByte(): Short {
        val x = (target as InputStream).read()
        if (x == -1) {
            throw EndOfStreamException()
        }
        return x.toShort()
    }

    /**
     * Big-endian: the left call runs first and supplies the high byte. E.g. bytes 0x01 then 0x02
     * give 258.
     */
    override fun readUnsignedShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun onFailure(x: SeekTable?) {}

    /**
     * selection fills the fixed clause "query = ?". Null is returned when target holds no client,
     * as when the Context/Uri constructor found no provider or for any other kind, and also after
     * a logged RemoteException.
     */
    override fun query(
        uri: Uri?, projection: Array<String>?,
        selection: Array<String>?
    ): Cursor? {
        val client = target as? ContentProviderClient ?: return null

        return try {
            client.query(
                uri, projection, "query = ?", selection, null, null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onStateChanged(y: Int) {}
}
