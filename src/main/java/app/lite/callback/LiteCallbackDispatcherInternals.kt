/*
 * Wraps several unrelated callbacks in one class whose constructor decides what the mutable target
 * holds: a PoolCore or ValueStore, an install-referrer client, the app-id SharedPreferences, a
 * ContentInfo, or a FloatVectorSpec for spring animation. Most methods cast target to the single
 * type they expect, so a method works only on an instance built by the matching constructor, or,
 * for onEvent, after registerEventReceiver has stored a BreadcrumbSink. The companion supplies
 * stateless helpers. saveStreamToCache combines buildCacheFileName with getNetworkCacheDir, and
 * onEvent serialises its Bundle through bundleToJsonEvent.
 */
package app.lite.callback

import adload.AdLoadListener
import analytics.EventReceiver
import androidx.compose.ui.platform.ue32_2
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
import android.view.ContentInfo
import audio.AudioEventTask
import audio.CodecAudioRenderer
import breadcrumbs.HandlerRegistry
import checks.Guards
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.u15c4_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.u1552_2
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
import factory.InstanceFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import media.MediaLog
import org.json.JSONException
import org.json.JSONObject
import app.player.PlaylistPanel
import provider.InstanceSupplier
import referrer.ReferrerCallback
import safety.CrashGuard
import services.ProvidedService
import spring.UniformSpringAnimations
import store.ValueStore
import tasks.TaskRunners
import vastevents.EventTracker
import vastui.CompanionModel
import vastui.CompanionPresenter

private class LiteCallbackDispatcherInternals {
    /**
     * Fixed by the constructor that ran: 3, 4, 16 or 20, or any value given to the Int
     * constructor. Only toString reads it, to print kind 16 as a ContentInfo wrapper.
     */
    private val kind: Int
    /**
     * Mutable because registerEventReceiver replaces it after construction; every cast below
     * assumes the type that the matching constructor or that method stored.
     */
    private var target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 23 gets a PoolCore on the shared task runners with a minutes time unit; every
        // other kind gets a fresh ValueStore, which getStore hands back.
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
     * The callback is not kept; only the client is stored, and onInstallReferrerSetupFinished
     * reads it back from target.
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
        // Files in the no-backup directory are not restored from an Android backup, so a missing
        // marker file next to non-empty preferences means those preferences came back with a
        // restore.
        val checkinPrefs = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")

        if (!checkinPrefs.exists()) {
            try {
                // createNewFile returns false when the file already exists, so the emptiness check
                // and the clearing run only for the call that actually creates the marker.
                if (checkinPrefs.createNewFile()) {
                    // Reads under the instance lock, the same monitor that the @Synchronized
                    // clearPreferences takes.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // Must follow the assignment of target above, since clearPreferences casts
                        // target to SharedPreferences.
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failed marker creation is only logged at debug level; the preferences stay as
                // they are, and the check runs again on the next construction.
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
        // A non-null velocity selects ThresholdSpringAnimations built with it, and null falls back
        // to UniformSpringAnimations. Either one is wrapped in the FloatVectorSpec that
        // durationNanos, valueFromNanos, velocityFromNanos and endVelocity delegate to.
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
            // With a 5-character extension and isTemp set, the suffix is 10 characters and
            // maxLength is 232. A 300-character cleaned name is then replaced by its 32-character
            // hex digest, with one "%02x" pair for each of the 16 digest bytes.
            if (name.length > maxLength) {
                try {
                    val digest = MessageDigest.getInstance("MD5").digest(name.toByteArray())
                    val value = StringBuilder()
                    for (i in digest.indices) {
                        value.append(String.format("%02x", digest[i]))
                    }
                    name = value.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 support, the name is cut to exactly maxLength characters, so the
                    // result still keeps the same length bound.
                    name = name.substring(0, maxLength)
                }
            }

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

    override fun get(): Any {
        val v = (target as FloatVectorSpec).value as ProvidedService
        Guards.requireNonNull(v)
        return v
    }

    override fun onAdLoaded() {
    }

    override fun onEvent(name: String, params: Bundle) {
        // A null target means no sink has been registered yet, and the event is dropped silently;
        // a non-null target of another type throws ClassCastException here.
        val sink = target as BreadcrumbSink?
        if (sink != null) {
            try {
                // The escaped dollar signs make the prefix the literal text $A$: ahead of the
                // JSON.
                val message = "\$A\$:" + bundleToJsonEvent(params, name)
                val core = sink.core
                // Milliseconds since core.startTime rather than wall-clock time; an event 1500 ms
                // after start is logged with 1500.
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, timestamp, message)
                // The write is queued on the controller's worker instead of being done inline
                // here.
                controller.worker.submit(task)
            } catch (e: JSONException) {
                // Only serialisation errors are caught; the event is then dropped with a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns at once while CrashGuard reports this object as crashing. Everything else runs
        // inside the try, so a failure goes to CrashGuard.handleThrowable instead of being thrown
        // into the referrer client.
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val response = try {
                    (target as InstallReferrerClient).installReferrer
                } catch (ignored: RemoteException) {
                    // A RemoteException returns before is_referrer_updated is written, so the
                    // referrer still counts as not fetched.
                    return
                }
                val referrerUrl = response.installReferrer
                // The referrer string is stored only when it passes the check against "fb" or
                // "facebook"; a null or non-matching referrer still reaches the flag below.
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
                // Besides OK, only FEATURE_NOT_SUPPORTED writes the flag; other codes such as
                // SERVICE_UNAVAILABLE leave it unset.
                editor.putBoolean("is_referrer_updated", true)
                editor.apply()
            }
        } catch (tr: Throwable) {
            CrashGuard.handleThrowable(this, tr)
        }
    }

    override fun toString(): String {
        when (this.kind) {
            // Only kind 16 prints the wrapped ContentInfo; every other kind falls back to
            // Any.toString.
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

    override fun registerEventReceiver(archEventsReceiver: BreadcrumbSink) {
        // Replaces whatever the constructor stored, so the instance serves onEvent from then on,
        // and methods that expect its earlier target type no longer match.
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
                // read returns -1 only at end of stream, and each pass writes exactly the count
                // just read, at most 1024 bytes.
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

    // Only verifies that the spec is set.
    override fun ensureSpec() {
        // The bare cast throws ClassCastException when target holds another type, and does nothing
        // else.
        target as FloatVectorSpec
    }

    fun getNetworkCacheDir(): File {
        val holder = (target as ue32_2)
        val file = File(holder.ᔢ.getCacheDir(), "lottie_network_cache")
        // A plain file sitting on the directory name is deleted first; otherwise mkdirs could not
        // create the directory there.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Logs first, then notifies by posting an AudioEventTask to the dispatcher's handler; with no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val audioRendererEventListener = (target as CodecAudioRenderer).eventDispatcher
        val handler = audioRendererEventListener.handler
        if (handler != null) {
            handler.post(AudioEventTask(audioRendererEventListener, e, 1))
        }
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Each call builds a new ParamSelector from the current ParamSource map and gives it a fresh
     * SelectionTracker, so selectors never share tracking state.
     */
    fun createTrackSelector(): ParamSelector {
        val params = (target as ParamSource).toMap()
        val tracker = SelectionTracker()
        val selector = ParamSelector(params)
        selector.tracker = tracker
        return selector
    }

    override fun create(): Any {
        // Each call makes a new CompanionPresenter from the two fields of the u1552_2 held in
        // target, cast to CompanionModel and EventTracker.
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

    fun onItemClickElse(position: Int, item: Any?) {
        // A when on a constant always takes the else branch, so this acts as a plain block.
        when (0) {
            else -> {
                val video = item as VideoItem?
                (target as PlaylistPanel).let { frm ->
                    frm.selectListener?.onItemSelected(position, video!!)
                    frm.select(position, frm.state)
                }
            }
        }
    }
}
