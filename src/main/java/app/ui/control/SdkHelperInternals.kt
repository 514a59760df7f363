// Left out of the build: SdkHelper members that run library internals (Facebook, Glide, Crashlytics, ExoPlayer, preference SummaryProvider); no program code calls them.
package app.ui.control

import adlayout.AdLoadParams
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.applovin.impl.u8ad_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.u1308_2
import com.facebook.internal.u57b_2
import com.facebook.u7d8_2
import com.moloco.sdk.internal.publisher.u9bd_2
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject
import resource.DownloadItem

/**
 * Abstract, so never created directly; each override below answers one member of the interfaces it
 * lists, and the helpers after them stand on their own.
 */
private abstract class SdkHelperInternals : com.bumptech.glide.manager.uc97_2, com.bumptech.glide.manager.u1552_2,
    com.facebook.u1fb3_2, auth.TokenManager, analytics.EventSink, prefsummary.SummarySource,
    timing.TimeMapper, encoding.ResourceWriter, AdLoadParams, encoding.KeyUpdater {

    override fun ആ() = "refresh_access_token"
    override fun Ἦ() = "ig_refresh_token"

    /**
     * The bundle is ignored; the only effect is a debug line, written just when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun logEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }














    override fun Ὼ(
        glideContext: com.bumptech.glide.u430_2,
        lifecycle: com.bumptech.glide.manager.u1ffa_2,
        treeNode: com.bumptech.glide.manager.u1b05_2,
        context: Context
    ): com.bumptech.glide.u1286_2 {
        // A new instance is built from the four arguments on every call; nothing is cached here.
        return com.bumptech.glide.u1286_2(glideContext, lifecycle, treeNode, context)
    }



    /**
     * The store is registered before it is returned, so the caller always receives a store that
     * TokenRegistry already holds.
     */
    override fun get(): Any {
        val store = tokenstore.TokenStore.obtain()
        registry.TokenRegistry.register(store)
        return store
    }

    /**
     * Identity mapping: a time of 5000 µs maps to 5000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return timeUs
    }

    /**
     * Returns 1 whatever source type is passed.
     */
    override fun getSourceType(sourceType: encoding.SourceType): Int = 1

    override fun writeGifToFile(
        o: Any?,
        file: File,
        sourceType: encoding.SourceType
    ): Boolean {
        // The casts expect a DownloadItem holding a GifDrawable whose frame source is a GifState;
        // any other type throws ClassCastException, which the catch below does not handle.
        val gif = (o as DownloadItem).get() as gifdecode.GifDrawable
        return try {
            // asReadOnlyBuffer shares the decoder's bytes but has its own position, so writing the
            // file leaves the decoder buffer's position unchanged.
            bufferutil.ByteBufferUtil.writeToFile(
                (gif.state.frameSource as gifdecode.GifState).decoder.data.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            // Only an IOException becomes false, and the warning is written only when the
            // GifEncoder tag allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Adds nothing to the digest, so this source has no part in the disk cache key.
     */
    override fun updateDiskCacheKey(bs: ByteArray, o: Any?, digest: MessageDigest) {
    }

    fun getActivityIdMap(activity: Activity): Array<SparseIntArray>? = null
    fun prepareActivity(activity: Activity) {}

    fun getEmptyIdMap(): Array<SparseIntArray>? = null

    fun getResourceIdMap(): Array<SparseIntArray>? = null

    /**
     * A null sequence gives false, as does any type other than StyledText.
     */
    fun isStyledText(sequence: CharSequence?): Boolean = sequence is richtext.StyledText

    /**
     * A preference that is not an EditTextPreference throws ClassCastException; null or empty text
     * shows the not_set string instead.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val edit = preference as EditTextPreference
        return if (TextUtils.isEmpty(edit.text)) {
            edit.ᔢ.getString(R.string.not_set)
        } else {
            edit.text
        }
    }













    /**
     * The lock is the SdkHelperInternals class, so calls on every instance are serialized; the
     * first call builds the tracker.
     */
    @Synchronized
    fun getBroadcastTracker(): u7d8_2 {
        return synchronized(SdkHelperInternals::class.java) {
            if (u7d8_2.ᾳ == null) {
                val instance = LocalBroadcastManager.getInstance(com.facebook.u15c4_2.Ἦ())
                u7d8_2.ᾳ = u7d8_2(instance, tasks.MainThreadTask(3))
            }
            u7d8_2.ᾳ
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }
    }






    /**
     * Unlike getBroadcastTracker, this locks only the instance it is called on, while the field it
     * fills is shared.
     */
    @Synchronized
    fun getFacebookErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.ᾳ == null) {
            FacebookRequestErrorClassification.ᾳ = buildErrorClassification()
        }
        val instance = FacebookRequestErrorClassification.ᾳ
        if (instance == null) {
            throw NullPointerException("null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification")
        }
        return instance
    }

    companion object {
        @JvmField
        var otherInstance: SdkHelper? = null

        @JvmField
        var sharedInstance: SdkHelper? = null

        @JvmStatic
        fun parseOneDt(unparsed: String?): onedt.OneDtResult {
            // Null or empty input returns ("", -1) without reporting an error.
            if (TextUtils.isEmpty(unparsed)) {
                sdklog.Logger.log("%s : empty one dt", "OneDTParser")
                return onedt.OneDtResult("", -1L)
            }
            try {
                val obj = JSONObject(unparsed).optJSONObject("data")
                if (obj != null) {
                    val name = obj.optString("propertyName", "")
                    // The name is matched without regard to case:
                    // {"data":{"propertyName":"OneDtId","propertyValue":"x","refreshTime":5}}
                    // gives ("x", 5). Any other name, or no data object, falls through to ("",
                    // -1).
                    if ("onedtid".equals(name, ignoreCase = true)) {
                        val `val` = obj.optString("propertyValue", "")
                        val time = obj.optLong("refreshTime", -1L)
                        return onedt.OneDtResult(`val`, time)
                    }
                }
            } catch (e: Exception) {
                // Only a parse failure is reported; both fallbacks return the same ("", -1)
                // result.
                errors.ErrorReporter.report(errors.ErrorCode.ONE_DT_PARSE_ERROR, e)
                sdklog.Logger.log("%s : failed parse one dt", "OneDTParser")
            }
            return onedt.OneDtResult("", -1L)
        }

        @JvmStatic
        fun buildErrorClassification(): FacebookRequestErrorClassification {
            // Both maps hold codes as keys with null values; the other four arguments of the
            // classification are null.
            val otherErrors = hashMapOf(
                2 to null, 4 to null, 9 to null, 17 to null, 341 to null
            )
            val transientErrors = hashMapOf(
                102 to null, 190 to null, 412 to null
            )
            return FacebookRequestErrorClassification(null, otherErrors, transientErrors, null, null, null)
        }

        @JvmStatic
        fun uploadCrashReports() {
            // When this check is true, no directory is listed and nothing is sent.
            if (u57b_2.સ()) return
            val reportsDir = u9bd_2.ӿ()
            // A null directory or a null file list gives an empty array, so an empty JSON array is
            // still sent.
            val files = reportsDir?.listFiles(u1308_2(3)) ?: arrayOf()
            val reports = files.map { com.facebook.applinks.u430_2.સ(it) }
            // Invalid reports are dropped before the sort, so the limit below counts only valid
            // ones.
            val validReports = reports.filter { (it as crash.CrashReport).isValid }.sortedWith(u8ad_2(28))
            val serialized = JSONArray()
            // At most five reports are serialized: with 8 valid reports only the first 5 in sorted
            // order are sent, yet ReportCallback receives all 8.
            for (i in 0 until minOf(validReports.size, 5)) {
                serialized.put(validReports[i])
            }
            u9bd_2.ߌ("crash_reports", serialized, crashupload.ReportCallback(validReports, 0))
        }

        @JvmStatic
        fun parseErrorCodes(jsonObject: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val list = jsonObject.optJSONArray("items")
            // A missing or empty items array yields null rather than an empty map.
            if (list == null || list.length() == 0) return null
            val result = HashMap<Int, HashSet<Int>?>()
            var i = 0
            val length = list.length()
            while (i < length) {
                val obj = list.optJSONObject(i)
                if (obj != null) {
                    // optInt gives 0 for a missing code, and code 0 is skipped; a code that
                    // repeats overwrites the earlier entry.
                    val key = obj.optInt("code")
                    if (key != 0) {
                        var set: HashSet<Int>? = null
                        val ja = obj.optJSONArray("subcodes")
                        // A missing or empty subcodes array stores null for the code, and subcode
                        // 0 is dropped. Example: [{"code":190,"subcodes":[460,0]},{"code":102}]
                        // gives {190={460}, 102=null}.
                        if (ja != null && ja.length() > 0) {
                            set = HashSet()
                            for (j in 0 until ja.length()) {
                                val k = ja.optInt(j)
                                if (k != 0) set.add(k)
                            }
                        }
                        result[key] = set
                    }
                }
                i++
            }
            return result
        }

        @JvmStatic
        fun createAuthLoggingBundle(authLoggerId: String?): Bundle {
            val b = Bundle()
            // The timestamp is taken when the bundle is built; the number prefixes on the keys are
            // fixed, and the remaining fields start as empty strings.
            b.putLong("1_timestamp_ms", System.currentTimeMillis())
            b.putString("0_auth_logger_id", authLoggerId)
            b.putString("3_method", "")
            b.putString("2_result", "")
            b.putString("5_error_message", "")
            b.putString("4_error_code", "")
            b.putString("6_extras", "")
            return b
        }
    }
}
