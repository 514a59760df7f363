/*
 * Implements several callback interfaces on one class whose type field, fixed by the constructor,
 * picks what get() supplies: 17 yields the RemoteConfigManager singleton after registering it with
 * AtomicFileWriter, and any other value builds a SchedulerConfig from per-priority settings. The
 * bitmap, view-model, settings-summary and task-continuation callbacks answer directly without
 * reading type, and the remaining lifecycle callbacks do nothing. The companion holds static
 * helpers for event-name validation, protocol encoding, MD5 hashing, header filtering and response
 * stripping, plus a mutable shared instance slot.
 */
package app.sdk

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.bumptech.glide.manager.u1b05_2
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.u1c66_2
import com.facebook.appevents.u1fb3_2
import com.facebook.internal.u4ff_2
import com.facebook.internal.uab8_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.config.RemoteConfigManager
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import app.media.MediaBridge
import app.buffer.DownloadTask
import app.bitmapcache.ImageTarget
import app.resources.ResourceReleaser
import app.tracks.TrackProvider
import app.summary.SummaryProvider
import app.dialog.DismissableDialog
import app.dialog.CancelableDialog
import app.dialog.CoverImage
import app.dialog.TrackMap
import app.http.HideTask
import app.http.DownloadItem
import app.channel.ChannelFileView
import app.work.WorkBlock
import app.scheduling.SchedulerConfig
import app.scheduling.PriorityConfig
import app.scheduling.DeviceConstraint
import app.priority.JobPriority
import app.files.AtomicFileWriter
import app.viewmodel.StateViewModel
import app.encoding.ByteEncoder

open class SdkHelper(@JvmField val type: Int) : u1b05_2,
    ResourceReleaser, ViewModelProvider.Factory,
    Continuation<Any?, Any?>, ImageTarget, TrackProvider,
    SummaryProvider, DismissableDialog {
    override fun endTracks() {}

    /**
     * Nothing is cached: each type 17 call registers the singleton with AtomicFileWriter again,
     * and each other call builds a fresh MediaBridge, map and SchedulerConfig. For example, an
     * instance made from a WorkBlock has type 25 and so takes the scheduler branch.
     */
    override fun get(): Any? = when (type) {
        17 -> RemoteConfigManager.getInstance().also { AtomicFileWriter.register(it) }
        else -> {
            val clock = MediaBridge()
            // Three priorities are configured: the first PriorityConfig argument is 30000 for
            // DEFAULT, 1000 for HIGHEST and 86400000 for VERY_LOW, the second is 86400000 for all
            // three, and only VERY_LOW carries a non-empty constraint set.
            val configs = hashMapOf<JobPriority, PriorityConfig>().apply {
                val defaultFlags: Set<DeviceConstraint>? = Collections.emptySet()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                put(JobPriority.DEFAULT, PriorityConfig(30000L, 86400000L, defaultFlags))
                val highestFlags: Set<DeviceConstraint>? = Collections.emptySet()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                put(JobPriority.HIGHEST, PriorityConfig(1000L, 86400000L, highestFlags))
                val emptyFlags: Set<DeviceConstraint>? = Collections.emptySet()
                if (emptyFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // Wrapped as unmodifiable, so the VERY_LOW config holds a set containing only
                // DEVICE_IDLE that cannot be changed through this reference.
                val idleFlags: Set<DeviceConstraint>? =
                    Collections.unmodifiableSet(HashSet(Arrays.asList(DeviceConstraint.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                put(JobPriority.VERY_LOW, PriorityConfig(86400000L, 86400000L, idleFlags))

                // Compares the key count with the enum size, so adding a JobPriority constant
                // without a matching put here makes every non-17 get() call throw
                // IllegalStateException with this message.
                check(this.keys.size >= JobPriority.values().size) {
                    "Not all priorities have been configured"
                }
            }
            HashMap<Any, Any>()
            // Only the clock and the priority map reach the returned config.
            SchedulerConfig(clock, configs)
        }
    }

    /**
     * A failure is only logged, never rethrown, and the result is null on success as well, so
     * whatever is chained after this continuation receives null rather than the fetched settings.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * Width and height are ignored; each call returns a new CancelableDialog.
     */
    override fun track(
        width: Int,
        height: Int
    ): CoverImage = CancelableDialog()

    /**
     * No pooling here: a new bitmap is allocated on every call, just as in obtainBitmap, and
     * recycle below frees a bitmap at once instead of keeping it for reuse.
     */
    override fun createBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Locks this instance; the nested registerStringToReplace call locks the same monitor, which
     * is reentrant.
     */
    @Synchronized
    fun registerAccessToken(accessToken: String) {
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        registerStringToReplace(accessToken)
    }

    /**
     * The cast throws ClassCastException for any other Preference type. The summary is the
     * selected entry, or the not_set string when the entry is null or empty, as for a list with no
     * value chosen yet.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else listPreference.entry
    }

    /**
     * modelClass is ignored and the cast is unchecked, so asking for a class that StateViewModel
     * does not extend only fails with ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StateViewModel() as T

    // Masks the given value wherever it would otherwise be logged.
    @Synchronized
    fun registerStringToReplace(original: String) {
        u4ff_2.ᯇ.put(original, "ACCESS_TOKEN_REMOVED")
    }

    override fun obtainBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Throws NameNotFoundException when no installed package has that name; the signatures array
     * may be null, so callers must check it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * The return type is written fully qualified because the import of com.facebook.u1c66_2, used
     * as the exception in validateIdentifier, binds the short name to a different class. When
     * uab8_2.а returns null for FacebookSdk.а(), the value of com.facebook.internal.u1c66_2.ᯇ.ᗉ()
     * is returned instead of the settings' ᾳ field.
     */
    @Synchronized
    fun getErrorClassification(): com.facebook.internal.u1c66_2? {
        val settings = uab8_2.а(FacebookSdk.а())
            ?: return com.facebook.internal.u1c66_2.ᯇ.ᗉ()
        return settings.ᾳ
    }

    /**
     * Extras are ignored; this overload defers to the one-argument create, so both overloads yield
     * a StateViewModel.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T = create(modelClass)

    override fun recycle(
        bitmap: Bitmap
    ) = bitmap.recycle()

    override fun onLowMemory(level: Int) = Unit

    override fun setTrackMap(map: TrackMap) {}

    override fun onDestroy() { }

    /**
     * The argument is ignored and only selects type 17, so get() returns the RemoteConfigManager;
     * the WorkBlock constructor gives 25 and the scheduler branch.
     */
    constructor(channelFileView: ChannelFileView?) : this(17)
    constructor(block: WorkBlock) : this(25)

    companion object {
        // Not assigned anywhere in this class; as a plain mutable static field it is shared by all
        // callers without synchronization.
        @JvmField
        var instance: SdkHelper? = null

        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        // Returns the response without its body.
        @JvmStatic
        fun stripBody(response: HideTask?): HideTask? {
            // A null response and a response without a body are returned as they are; otherwise a
            // builder from buildUpon has its body cleared and is built.
            return if (response?.body == null) response
            else response.buildUpon().also { it.body = null }.build()
        }

        @JvmStatic
        fun protocolNames(protocols: List<DownloadItem>): ArrayList<String> = protocols.filter {
            it !== DownloadItem.HTTP_1_0
        }.mapTo(ArrayList()) {
            it.protocol
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            log(behavior, tag, string)
        }

        @JvmStatic
        fun validateIdentifier(identifier: String?) {
            // An accepted identifier is non-null and 1 to 40 characters long. A null, empty or
            // 41-character name skips to the length error below, and null is reported as <None
            // Provided>.
            if (identifier != null && identifier.length != 0 && identifier.length <= 40) {
                val validated = u1fb3_2.સ
                // Names that already passed are remembered in u1fb3_2.સ, so the pattern runs once
                // per distinct name. Every access locks on that collection, but the lookup and the
                // later add are separate locked blocks.
                val contains = synchronized(validated) {
                    validated.contains(identifier)
                }
                if (!contains) {
                    // The pattern requires a letter, digit or underscore first, then any mix of
                    // those plus space and hyphen. For example, "my_event 2" passes, while " x" or
                    // "-x" throws com.facebook.u1c66_2 and is not remembered.
                    if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").ᵍ(identifier)) {
                        val message = String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            identifier
                        )
                        throw u1c66_2(message)
                    }
                    synchronized(validated) {
                        validated.add(identifier)
                    }
                }
                return
            }
            val name = identifier ?: "<None Provided>"
            val message = String.format(
                Locale.ROOT,
                "Identifier '%s' must be less than %d characters",
                name,
                40
            )
            throw u1c66_2(message)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // A missing property compares unequal, giving false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun cancelActiveJob() {
            // Only an active job is cancelled and cleared; an inactive one stays referenced in
            // VastActivity.ӿ.
            val job = VastActivity.ӿ
            if (job != null && job.isActive) {
                VastActivity.ӿ?.cancel(null)
                VastActivity.ӿ = null
            }
        }

        // Each protocol name is written with its length in front.
        @JvmStatic
        fun encodeProtocols(protocols: List<DownloadItem>): ByteArray {
            // Names come from protocolNames, so HTTP_1_0 is left out. For names "ab" and "xyz" the
            // bytes are 2, a, b, 3, x, y, z, each prefix being the String length. The return
            // inside run leaves the function with the buffer's bytes.
            return DownloadTask().run {
                protocolNames(protocols).forEach {
                    writeByte(it.length)
                    writeString(it)
                }
                return toByteArray(buffer)
            }
        }

        // MD5 of the UTF-8 bytes; "0" or "1" when the digest or charset is unavailable.
        @JvmStatic
        fun md5Hash(value: String?): String {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val charset = Charset.forName("UTF-8")
                // A null value fails this cast, and because only the two listed exceptions are
                // caught, the error reaches the caller.
                val bytes = (value as String).toByteArray(charset)
                digest.update(bytes, 0, bytes.size)
                ByteEncoder.encode(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                "0"
            } catch (e: UnsupportedEncodingException) {
                "1"
            }
        }

        // False for hop-by-hop header names.
        @JvmStatic
        fun isEndToEndHeader(
            value: String?
        ): Boolean {
            // Matching ignores case, so "transfer-encoding" gives false and "Content-Type" gives
            // true. A null value matches none of the names and gives true.
            return !"Connection".equals(value, true) && !"Keep-Alive".equals(value, true) && !"Proxy-Authenticate".equals(value, true) && !"Proxy-Authorization".equals(value, true) && !"TE".equals(value, true) && !"Trailers".equals(value, true) && !"Transfer-Encoding".equals(value, true) && !"Upgrade".equals(value, true)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }
    }
}
