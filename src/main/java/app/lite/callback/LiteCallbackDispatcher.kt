package app.lite.callback

import adload.AdLoadListener
import admodel.AdFailure
import admodel.AdPlacement
import analytics.EventReceiver
import androidx.compose.ui.platform.ue32_2
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimVector
import animation.ComponentAnimations
import animation.ThresholdSpringAnimations
import animation.VectorSpec
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import audio.AudioEventTask
import audio.CodecAudioRenderer
import breadcrumbs.HandlerRegistry
import channel.ChannelLaunchArgs
import channel.ChannelSection
import checks.Guards
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.u1000_2
import com.facebook.u15c4_2
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfo2ActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.u1552_2
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitialListener
import common.FloatVectorSpec
import compat.ContextDirs
import config.DefaultParams
import config.ParamSelector
import config.ParamSource
import config.ParamsBuilder
import config.SelectionTracker
import connpool.PoolCore
import contentcompat.ContentInfoSource
import crashlog.BreadcrumbSink
import crashlog.LogWriteTask
import download.DownloadEvents
import download.DownloadProgress
import download.VideoDownloadTask
import factory.InstanceFactory
import history.ChannelRecord
import httpconn.HttpConnector
import imageview.ImageDetailLauncher
import interstitial.InterstitialAdHolder
import itemclick.OnItemClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import logging.LogConfig
import media.MediaLog
import org.json.JSONException
import org.json.JSONObject
import playback.PlaybackLauncher
import player.PlayQueue
import app.player.PlaylistPanel
import playlist.VideoItem
import provider.InstanceSupplier
import random.RandomSource
import reactive.ItemConsumer
import reactive.ItemMapper
import referrer.ReferrerCallback
import safety.CrashGuard
import services.ProvidedService
import spring.UniformSpringAnimations
import store.ValueStore
import tasks.TaskRunners
import util.AppUtils
import util.CommonUtils
import vastevents.EventTracker
import vastui.CompanionModel
import vastui.CompanionPresenter

/**
 * One object serves many callback interfaces. `kind` picks the branch in accept, onItemClick and
 * toString, and each method casts `target` to the type it needs, so calling a method whose cast
 * does not match the stored target throws ClassCastException.
 */
class LiteCallbackDispatcher : AdViewParentApi, InstallReferrerStateListener, ContentInfoSource, EventReceiver,
    HandlerRegistry, ItemConsumer, TUInterstitialListener, InstanceSupplier, AdLoadListener, OnItemClickListener,
    VectorSpec, ItemMapper, InstanceFactory {
    val kind: Int
    var target: Any? = null

    /**
     * The flag argument is ignored and target stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 23 gets a PoolCore using minutes as its time unit; every other kind gets a fresh
     * ValueStore, which is what getStore expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                val unit: TimeUnit = TimeUnit.MINUTES
                this.target = PoolCore(TaskRunners.shared, unit)
            }
            else -> {
                this.target = ValueStore()
            }
        }
    }

    /**
     * The callback is not kept; only the client is stored, for onInstallReferrerSetupFinished.
     */
    constructor(client: InstallReferrerClient, callback: ReferrerCallback) {
        this.kind = 3
        this.target = client
    }

    constructor(context: Context) {
        this.kind = 4
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.target = sharedPreferences
        val noBackupFilesDir = ContextDirs.getNoBackupFilesDir(context) // Retrieve the directory for no backup files.
        val checkinPrefs = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")

        // The no-backup directory is not restored with app data, so a missing marker next to
        // non-empty prefs means the prefs came back from a restore and are wiped.
        if (!checkinPrefs.exists()) {
            try {
                // createNewFile returns false if the file appeared meanwhile, and then nothing is
                // cleared.
                if (checkinPrefs.createNewFile()) {
                    // Locks the same monitor as the @Synchronized clearPreferences.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // An IOException only logs; the prefs are kept and the check runs again on the
                // next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(info: ContentInfo) {
        this.kind = 16
        this.target = info
    }

    constructor(x: Float, y: Float, vel: AnimVector?) {
        this.kind = 20
        val cfg: ComponentAnimations
        // A non-null velocity selects the threshold variant; null falls back to the uniform one.
        if (vel != null) {
            cfg = ThresholdSpringAnimations(x, y, vel)
        } else {
            cfg = UniformSpringAnimations(x, y)
        }
        this.target = FloatVectorSpec(cfg)
    }

    companion object {
        fun createDefaultBuilder(): ParamsBuilder {
            return ParamsBuilder(DefaultParams.DEFAULT)
        }

        fun buildCacheFileName(str: String, extension: CacheExtension, isTemp: Boolean): String {
            val suffix = if (isTemp) {
                ".temp" + extension.extension
            } else extension.extension

            // Strip every non-word character.
            var name = str.replace("\\W+".toRegex(), "")

            // If the name is too long, use its MD5 instead.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                try {
                    // The hex MD5 is always 32 characters, well under the cap; truncation is used
                    // only if MD5 is unavailable.
                    val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray())
                    val value = StringBuilder()
                    for (i in digest.indices) {
                        // For a Byte argument, %02x prints two hex digits even for negative bytes,
                        // e.g. -1 gives "ff".
                        value.append(String.format("%02x", digest[i]))
                    }
                    name = value.toString()
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                }
            }

            // Example: "a/b.json" with isTemp true and an extension of ".json" gives
            // "lottie_cache_abjson.temp.json".
            return "lottie_cache_$name$suffix"
        }

        @Throws(JSONException::class)
        fun bundleToJsonEvent(bundle: Bundle, name: String?): String {
            val json = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle[key])
            }
            json.put("name", name)
            json.put("parameters", params)
            return json.toString()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun accept(content: Any?) {
        when (this.kind) {
            14 -> {
                // An empty list hides the section and logs no event.
                content as List<ChannelRecord>
                (target as ChannelSection).let { vm ->
                    (vm.binding.root as ConstraintLayout).visibility =
                        if (content.isNotEmpty()) View.VISIBLE else View.GONE
                    if (content.isNotEmpty()) {
                        vm.adapterLazy.value.setItems(content, true)
                        var subCnt = 0
                        for (obj in content) {
                            if (obj.subscribeState != 0) {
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
            25 -> {
                (target as Function2<String, Boolean, Unit>).invoke(content as String, true)
            }
            else -> {
                content as Throwable
                (target as u1000_2).ℑ = false
                val str = "fetchRecentUpload failed ${content.message}"
                if (LogConfig.enabled) {
                    Log.e("iplayer_lite", str)
                }
            }
        }
    }

    /**
     * Returns 2 when the file already exists or the download completes, 0 when cancelled, 3 on
     * failure, and 5 on failure while the network is down.
     */
    override fun apply(t: Any?): Any {
        t as String
        val v = target as VideoDownloadTask
        val file = File(v.targetPath)
        var bloads = 2
        if (!file.exists() || file.length() <= 0L) {
            val tmp = File(v.tempPath)
            val tmp_len = if (tmp.exists()) tmp.length() else 0L

            val url = v.url
            val okhttp = v.okhttp
            val headers = HashMap<String, String>()
            // idx is in 0..99, so idx % 11 always indexes 0..10.
            val idx = RandomSource.generator.nextInt(0, 100)
            headers["User-Agent"] = CommonUtils.USER_AGENTS[idx % 11]
            val totalLen = CommonUtils.fetchContentLength(url, headers, okhttp)
            v.totalLength = totalLen
            // A reported length of 0 counts as a failure.
            if (totalLen == 0L) {
                bloads = 3
            } else if (totalLen != tmp_len) {
                var input: InputStream? = null
                var out: RandomAccessFile? = null
                try {
                    val rangeHeaders = HashMap<String, String>()
                    rangeHeaders["User-Agent"] =
                        "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1"
                    // Resumes after the bytes already in the temp file; with 4096 bytes present
                    // this asks for "bytes=4096-" and the seek below appends there.
                    rangeHeaders["Range"] = "bytes=$tmp_len-"
                    input = HttpConnector.open(url, rangeHeaders).inputStream
                    out = RandomAccessFile(tmp, "rw")
                    out.seek(tmp_len)
                    var sum_size = 0L

                    val data = ByteArray(1024)
                    var total: Int

                    var ts: Long = 0
                    v.addDownloaded(0)
                    if (LogConfig.enabled) {
                        Log.i("iplayer_lite", "download video start -> ${v.taskId}")
                    }
                    var stopped = false
                    do {
                        total = input?.read(data) ?: -1
                        // Cancellation is checked after each read and before the write, so the
                        // last chunk is dropped and the temp file stays for a later resume.
                        if (v.cancelled) {
                            stopped = true
                            break
                        }
                        if (total > 0) {
                            sum_size += total
                            v.addDownloaded(total)
                            out.write(data, 0, total)
                            //post progress
                            v.progress = ((sum_size + tmp_len) * 100f / totalLen)
                            // at most one progress event every 300 ms
                            val new_ts = System.currentTimeMillis()
                            // Reaching 100 always posts, even inside the 300 ms window.
                            if (new_ts - ts > 300 || v.progress >= 100f) {
                                DownloadEvents.post(DownloadProgress(2, v.taskId, v.url, v.progress, v.tag))
                                ts = new_ts
                            }
                        }
                    } while (total > 0)
                    if (stopped) {
                        bloads = 0
                    } else {
                        v.progress = 100f
                        // The old file is removed first so the rename has a free destination.
                        if (file.exists()) {
                            file.delete()
                        }
                        tmp.renameTo(file)
                        if (LogConfig.enabled) {
                            Log.i("iplayer_lite", "download video success -> $file")
                        }
                        bloads = 2
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    v.errorMessage = e.message ?: ""
                    bloads = 3
                } finally {
                    try {
                        input?.close()
                        out?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (bloads == 3) {
            // After a one-second pause the network is checked; being offline turns failure 3 into
            // 5.
            SystemClock.sleep(1000L)
            val lite = TheApplicationLite.instance
            val netStatus: Boolean = if (lite != null) AppUtils.isNetworkAvailable(lite) else false
            val msg = "网络状态 $netStatus ----  进入下载保存状态"
            if (LogConfig.enabled) {
                Log.e("iplayer_lite", msg)
            }
            if (!netStatus) {
                bloads = 5
            }
        }

        return bloads
    }

    override fun get(): Any {
        val v = (target as FloatVectorSpec).value as ProvidedService
        // Fails when the spec's value is null instead of handing null to callers.
        Guards.requireNonNull(v)
        return v
    }

    override fun onAdLoaded() {
    }

    override fun onEvent(name: String, params: Bundle) {
        // With no registered sink the event is dropped.
        val sink = target as BreadcrumbSink?
        if (sink != null) {
            try {
                // Timestamps are relative to core.startTime and the write runs on the controller's
                // worker, not the caller's thread.
                val message = "\$A\$:" + bundleToJsonEvent(params, name)
                val core = sink.core
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, timestamp, message)
                controller.worker.submit(task)
            } catch (e: JSONException) {
                // An event that cannot be serialized is logged and skipped, not rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // CrashGuard may skip the whole callback and collects any throwable below.
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val response = try {
                    (target as InstallReferrerClient).installReferrer
                } catch (ignored: RemoteException) {
                    // A RemoteException returns without marking the referrer as fetched.
                    return
                }
                val referrerUrl = response.installReferrer
                // The referrer string is stored only when one of these two checks passes; the flag
                // below is set either way.
                if (referrerUrl != null && (referrerUrl.က("fb", false) || referrerUrl.က("facebook", false))) {
                    val editor =
                        u15c4_2.Ἦ().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit()
                    editor.putString("install_referrer", referrerUrl)
                    editor.apply()
                }

                // Mark the referrer as fetched
                val editor = u15c4_2.Ἦ().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putBoolean("is_referrer_updated", true)
                editor.apply()
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                // Mark the referrer as fetched
                val editor =
                    u15c4_2.Ἦ().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit()
                editor.putBoolean("is_referrer_updated", true)
                editor.apply()
            }
        } catch (tr: Throwable) {
            CrashGuard.handleThrowable(this, tr)
        }
    }

    override fun onInterstitialAdClicked(info: TUAdInfo?) {
        ((target as InterstitialAdHolder).listener)?.onClicked()
    }

    override fun onInterstitialAdClose(info: TUAdInfo?) {
        ((target as InterstitialAdHolder).listener)?.onClose()
    }

    override fun onInterstitialAdLoadFail(error: AdError?) {
        val holder = (target as InterstitialAdHolder)
        // The code is always -1, and a null error gives an empty description.
        holder.listener?.onLoadFailed(AdFailure(error?.desc ?: "", -1), holder.placement as AdPlacement)
    }

    override fun onInterstitialAdLoaded() {}

    override fun onInterstitialAdShow(info: TUAdInfo?) {
        val holder = (target as InterstitialAdHolder)
        val placement = holder.placement as AdPlacement
        // The impression record is assigned before any listener is notified.
        holder.impression = com.google.firebase.messaging.u15c4_2("topon", placement.unitId).apply {
            this.ℑ = info?.networkName ?: ""
            ѯ = "6.4.88"
            this.က = "Reward"
        }
        holder.listener?.onImpression()
        holder.listener?.onShow()
    }

    override fun onInterstitialAdVideoEnd(info: TUAdInfo?) {}

    override fun onInterstitialAdVideoError(error: AdError?) {
        ((target as InterstitialAdHolder).listener)?.onPlayError(AdFailure(error?.desc ?: "", -1))
    }

    override fun onInterstitialAdVideoStart(info: TUAdInfo?) {}

    override fun toString(): String {
        when (this.kind) {
            16 -> return "ContentInfoCompat{" + target as ContentInfo + "}"
            else -> return super.toString()
        }
    }

    override fun getWrapped(): ContentInfo {
        return (target as ContentInfo)
    }

    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Replaces whatever target held; from here on onEvent treats it as the breadcrumb sink.
     */
    override fun registerEventReceiver(archEventsReceiver: BreadcrumbSink) {
        this.target = archEventsReceiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (target as FloatVectorSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    fun getStore(): ValueStore {
        return target as ValueStore
    }

    @Throws(IOException::class)
    fun saveStreamToCache(fileName: String, input: InputStream, cacheParam: CacheExtension): File {
        val keyFileName = buildCacheFileName(fileName, cacheParam, true)
        val tmpFile = File(getNetworkCacheDir(), keyFileName)
        try {
            val out: OutputStream = FileOutputStream(tmpFile)
            try {
                val data = ByteArray(1024)
                var total = 0
                while ((input.read(data).also { total = it }) != -1) {
                    out.write(data, 0, total)
                }
                out.flush()
            } finally {
                out.close()
            }
        } finally {
            input.close()
        }
        return tmpFile
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (target as FloatVectorSpec).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun onItemClick(position: Int, item: Any?) {
        when (this.kind) {
            27 -> {
                // A null item is ignored.
                val data = (item as CouldFile?) ?: return
                val activity = target as LpUserChannelInfo2ActivityLite
                // A folder opens another instance of this activity for that directory, with
                // request code 4.
                if (!data.isFile) {
                    activity.getBrief()?.let { brief ->
                        data.file_meta?.let { meta ->
                            val dirInfo = DirInfo(meta.display_name ?: "", data.id ?: "")
                            AppUtils.startActivity(
                                activity,
                                LpUserChannelInfo2ActivityLite::class.java,
                                ChannelLaunchArgs(2, brief, dirInfo),
                                4
                            )
                        }
                    }
                } else if (data.isViolation) {
                    CommonUtils.showToast(R.string.t_resource_expired)
                } else if (data.isImage) {
                    activity.getBrief()?.let { brief ->
                        AppUtils.toImageInfo(data, brief.folderId, brief.channelName, brief.port)?.let { start ->
                            ImageDetailLauncher.open(activity, start)
                        }
                    }
                } else {
                    activity.getBrief()?.let { brief ->
                        activity.getFileAdapter().getItems()?.let { list ->
                            val folderId = brief.folderId
                            val fileList = ArrayList<VideoItem>()
                            // pos is the clicked file's index among playable videos only; for
                            // [video A, image, video B], clicking B gives fileList [A, B] and pos
                            // 1. If the clicked file was filtered out, pos stays 0.
                            var pos = 0
                            list.forEach { element ->
                                val child = element as CouldFile
                                val channelName = brief.channelName
                                val port = brief.port
                                if (!child.isViolation && child.isFile && child.isVideo) {
                                    AppUtils.toVideoItem(child, folderId, channelName, port)?.let {
                                        fileList.add(it)
                                        if (data == child) {
                                            pos = fileList.size - 1
                                        }
                                    }
                                }
                            }
                            val port = brief.port
                            PlayQueue(pos, fileList).apply {
                                this.port = port
                            }.let {
                                PlaybackLauncher.play(activity, it)
                            }
                            CommonUtils.logEvent("channel_file")
                        }
                    }
                }
            }
            else -> {
                val video = item as VideoItem?
                (target as PlaylistPanel).let { frm ->
                    frm.selectListener?.onItemSelected(position, video!!)
                    frm.select(position, frm.state)
                }
            }
        }
    }

    // Only verifies that the spec is set.
    override fun ensureSpec() {
        target as FloatVectorSpec
    }

    fun getNetworkCacheDir(): File {
        val holder = (target as ue32_2)
        val file = File(holder.ᔢ.getCacheDir(), "lottie_network_cache")
        // A plain file at this path is deleted so the directory can be created.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val audioRendererEventListener = (target as CodecAudioRenderer).eventDispatcher
        val handler = audioRendererEventListener.handler
        // Without a handler the error is only logged and never reaches the listener.
        if (handler != null) {
            handler.post(AudioEventTask(audioRendererEventListener, e, 1))
        }
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    fun createTrackSelector(): ParamSelector {
        val params = (target as ParamSource).toMap()
        // Every call makes a new tracker, so selectors share no selection state.
        val tracker = SelectionTracker()
        val selector = ParamSelector(params)
        selector.tracker = tracker
        return selector
    }

    override fun create(): Any {
        return (target as u1552_2).let {
            CompanionPresenter(
                (it.Գ as CompanionModel),
                (it.ѯ as EventTracker)
            )
        }
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (target as FloatVectorSpec).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (target as FloatVectorSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }
}
