package app.lite.viewbind

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import app.api.AppApi
import app.bytes.AtomicFileWriter
import app.callback.ErrorConsumer
import app.callback.ResultConsumer
import app.dates.EmailAdConfig
import app.download.FileDownloadTask
import app.download2.DownloadDisposable
import app.player.IntentExtraSetter
import app.lite.base.ClearableCloseable
import app.memory.ByteBuffers
import app.nav.ActivityLauncher
import app.packing.IntPairs
import app.prefs.AppPrefs
import app.privacy.ui.ModeExtraSetter
import app.remoteconfig.AppFlags
import app.request.CancelRequestAction
import app.safety.SafeCall
import app.single.OperatorSingle
import app.single.SourceSingle
import app.download2.DownloadStage
import app.startup.StartupDirs
import app.startup.UseCase
import app.startup.UseCaseType
import app.time.UtcZone
import app.ui.compose.ContentLambda
import app.ui.edge.EdgeEffectApi31
import app.ui.edge.EdgeEffectLegacy
import app.ui.modifier.UiModifier
import app.web.WebViewHolder
import com.quadevik.player.app.act.LpWebViewActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import http.model.ChannelApi
import http.model.HomePresenter
import http.model.UrlLoader
import io.bidmachine.media3.exoplayer.source.u1bc7_2
import io.bidmachine.media3.exoplayer.u1000_2
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject

abstract class AppUtils : ClearableCloseable {
    override fun clear() {}

    override fun close() {}

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun runOnMainThread(block: Runnable) {
            // Even on the main thread the block is queued to run later, never inline.
            Handler(Looper.getMainLooper()).postDelayed(block, 0L)
        }

        @JvmStatic
        fun readBufferContent(obj: AtomicFileWriter, dst: ByteBuffer, len: Int) {
            val buffer = obj.buffer
            val position = obj.position
            // Bounds are checked before anything moves, so an EOFException leaves both the source
            // position and dst untouched.
            if (obj.utf16Length - position < len) {
                throw EOFException("Not enough bytes to read a buffer content of size $len.")
            }
            val limit = dst.limit()
            try {
                // The dst limit is narrowed so the copy writes exactly len bytes; finally restores
                // the caller's limit even if the copy throws.
                dst.limit(dst.position() + len)
                ByteBuffers.copy(buffer, dst, position)
            } finally {
                dst.limit(limit)
            }
            // Advances the source only after a successful copy.
            obj.skip(len)
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            // Always 1, so factor is 10 and results keep one decimal.
            val decimals = max(1, 0)
            val factor = 10.0.pow(decimals).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
            // Half-up rounding: 2.36 scales to 23.6, rounds to 24 and gives 2.4. toInt truncates
            // toward zero, so -2.36 gives -2.3.
            val res = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            return if (decimals > 0) res.toString() else res.toInt().toString()
        }

        @JvmStatic
        fun downloadFile(
            service: AppApi,
            fileId: String,
            uid: String,
            call: Function1<*, *>
        ): DownloadDisposable {
            val query = HashMap<String, String>()
            val region = AppFlags.cachedRegion
            query["quality"] = "LOW"
            val request = service.newRequest("/v1/app/download/file/$uid/$fileId")
            val task = u1bc7_2(6, request, query)
            val source = SourceSingle(task, 0)
            val cancelAction = CancelRequestAction(request, 1)
            val withDispose = OperatorSingle(source, cancelAction, 0)
            // Each wrapper applies to the previous one's result, so the stages run PREPARE, then
            // PAD, then DECRYPT.
            val prepared = OperatorSingle(withDispose, DownloadStage.PREPARE, 2)
            val padded = OperatorSingle(prepared, DownloadStage.PAD, 2)
            val scheduled = OperatorSingle(padded, DownloadStage.DECRYPT, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val onResult = ResultConsumer(1, call)
            val onError = ErrorConsumer(1, call)
            val observer = DownloadDisposable(onResult, onError)
            scheduled.subscribe(observer)
            // The returned observer is the subscription the caller keeps.
            return observer
        }

        @JvmStatic
        fun parseUseCase(obj: JSONObject?): UseCase? {
            var useCase: UseCase? = null
            if (obj != null) {
                try {
                    // use_case, asset_uri, version_id and thresholds are required; a missing one
                    // throws and the result is null. rules_uri may be absent.
                    val name = obj.getString("use_case")
                    val assetUri = obj.getString("asset_uri")
                    val rulesUri = obj.optString("rules_uri", null)
                    val versionId = obj.getInt("version_id")
                    val manager = UseCaseType.DEFAULT
                    val jsonArray = obj.getJSONArray("thresholds")
                    // Thresholds become null when SafeCall reports a crash or parsing throws; the
                    // use case is still built.
                    val thresholds: FloatArray? = if (!SafeCall.isObjectCrashing(UseCaseType::class.java)) {
                        try {
                            if (!SafeCall.isObjectCrashing(manager) && jsonArray != null) {
                                try {
                                    val values = FloatArray(jsonArray.length())
                                    val length = jsonArray.length()
                                    for (i in 0 until length) {
                                        try {
                                            values[i] = jsonArray.getString(i).toFloat()
                                        } catch (e: JSONException) {
                                            // an unreadable entry leaves its threshold at 0
                                        }
                                    }
                                    values
                                } catch (e: Throwable) {
                                    SafeCall.handleThrowable(manager, e)
                                    null
                                }
                            } else {
                                null
                            }
                        } catch (e: Throwable) {
                            SafeCall.handleThrowable(UseCaseType::class.java, e)
                            null
                        }
                    } else {
                        null
                    }
                    useCase = UseCase(name, assetUri, rulesUri, versionId, thresholds)
                } catch (e: Exception) {
                    // a malformed entry yields null
                }
            }
            return useCase
        }

        @JvmStatic
        fun findDelimiter(input: String, start: Int, end: Int, ignore: Boolean): Int {
            // Token characters are letters, digits, ':', control characters other than tab, and
            // anything from DEL up. Every other character is a delimiter.
            for (i in start until end) {
                val current = input[i]
                val isIgn = current < ' ' && current != '\t' || current >= '\u007f'
                        || (current <= '9' && current >= '0')
                        || (current <= 'z' && current >= 'a')
                        || (current <= 'Z' && current >= 'A') || current == ':'
                // With ignore false this returns the first token character; with ignore true it
                // returns the first delimiter. end means none was found.
                if (isIgn == !ignore) return i
            }
            return end
        }

        @JvmStatic
        fun mixBits(data: Long): Long = IntPairs.pack((data shr 32).toInt(), data.toInt())

        @JvmStatic
        fun applyTo(presenter: HomePresenter, block: (Any?) -> Any?) {
            block(presenter.content())
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the edge effect reports how much pull it consumed; before that the whole
            // delta counts as consumed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(name: String, json: JSONObject): String? {
            return if (!json.has(name)) null else json.getString(name)
        }

        @JvmStatic
        fun prepareCacheFiles(master: UseCase, slaves: ArrayList<*>) {
            val key = master.name
            val cacheDir = StartupDirs.cacheDir()
            val useCaseVersionId = master.versionId
            if (cacheDir != null) {
                val cacheFiles = cacheDir.listFiles()
                if (cacheFiles != null && cacheFiles.isNotEmpty()) {
                    val currentVersionFilePrefix = "${key}_$useCaseVersionId"
                    for (file in cacheFiles)
                        // Keeps files for the current version and deletes other files for this use
                        // case. For key "a" and version 3, "a_3" stays and "a_2" is deleted.
                        if (file.name.startsWith(key) && !file.name.startsWith(currentVersionFilePrefix))
                            file.delete()
                }
            }
            val useCaseFileName = "${master.name}_$useCaseVersionId"
            val processedLambda = u1000_2(slaves, 17)
            val assetUri = master.assetUri
            val cacheFile = File(StartupDirs.cacheDir(), useCaseFileName)
            // Downloads only when there is a source and no cached copy. Otherwise the callback
            // gets the file path at once, whether or not the file exists.
            if (assetUri != null && !cacheFile.exists())
                FileDownloadTask(assetUri, cacheFile, processedLambda).execute()
            else
                processedLambda.Ἦ(cacheFile)
        }

        @JvmStatic
        fun openPrivacyScreen(activity: Activity) {
            // Both passwords set opens the set-password screen in mode 1. Otherwise the skip flag
            // picks the info screen or mode 0.
            if (AppPrefs.personalSpacePwd.isNotEmpty() && AppPrefs.personalSpaceSafePwd.isNotEmpty())
                ActivityLauncher.start(activity, LpPrivacySpaceSetPwdActivityLite::class.java, ModeExtraSetter(1), 4)
            else {
                if (AppPrefs.personalSpaceSkip) {
                    ActivityLauncher.start(activity, LpPrivacyInfoActivityLite::class.java, null, 6)
                } else {
                    ActivityLauncher.start(activity, LpPrivacySpaceSetPwdActivityLite::class.java, ModeExtraSetter(0), 4)
                }
            }
        }

        @JvmStatic
        fun openWebPage(act: Activity, url: String) {
            ActivityLauncher.start(
                act, LpWebViewActivityLite::class.java, IntentExtraSetter(url, 2), 4)
        }

        @JvmStatic
        fun WebViewHolder.loadUrl(urlString: String) {
            UrlLoader.load(webView, urlString)
        }

        @JvmStatic
        fun isFlagEnabled(): Boolean = ChannelDirController.flag

        @JvmStatic
        fun isSecureScheme(uri: ChannelApi): Boolean =
            uri.scheme == "https" || uri.scheme == "wss"

        @JvmStatic
        fun combineInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 4294967295L)

        @JvmStatic
        fun getPullDistance(edgeEffect: EdgeEffect): Float {
            // Before API 31 there is no stretch distance, so it is always 0.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                EdgeEffectApi31.getDistance(edgeEffect)
            else 0.0f
        }

        @JvmStatic
        fun composeWithModifier(modifier: UiModifier): ContentLambda =
            com.bumptech.glide.u1fb3_2.ᱦ(
                -1586257396, true,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1000_2(modifier, 2)
            )

        /**
         * Uses the system display density, so at density 2.0, 90 px gives 45 dp.
         */
        @JvmStatic
        fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            require(value >= 0L) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun parseHttpDate(end: Int, input: String): Long {
            var position = findDelimiter(input, 0, end, false)
            val timePattern = EmailAdConfig.TIME_PATTERN
            val matcher = timePattern.matcher(input)
            var year = -1
            var hour = -1
            var day = -1
            var month = -1
            var minute = -1
            var second = -1
            while (position < end) {
                val endOfTokenIndex = findDelimiter(input, position + 1, end, true)
                matcher.region(position, endOfTokenIndex)
                // Each field keeps its first match. Later tokens of the same kind fall through to
                // the next pattern.
                if (hour == -1 && matcher.usePattern(timePattern).matches()) {
                    hour = matcher.group(1)!!.toInt()
                    minute = matcher.group(2)!!.toInt()
                    second = matcher.group(3)!!.toInt()
                } else if (day == -1 && matcher.usePattern(EmailAdConfig.DAY_PATTERN).matches()) {
                    day = matcher.group(1)!!.toInt()
                } else if (month == -1 && matcher.usePattern(EmailAdConfig.MONTH_PATTERN).matches()) {
                    val monthString = matcher.group(1)!!.lowercase(Locale.US)
                    // The month is its offset in the pattern's source text divided by four, so
                    // that text must hold lowercase names at a four-character stride.
                    month = EmailAdConfig.MONTH_PATTERN.pattern().indexOf(monthString, 0, false) / 4
                } else if (year == -1 && matcher.usePattern(EmailAdConfig.YEAR_PATTERN).matches()) {
                    year = matcher.group(1)!!.toInt()
                }
                position = findDelimiter(input, endOfTokenIndex + 1, end, false)
            }
            // Two-digit years map into 1970..2069: 94 becomes 1994 and 05 becomes 2005.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000
            // A year never found is still -1 and fails here, as do the other unset fields below.
            require(year >= 1601) { "Failed requirement." }
            require(month != -1) { "Failed requirement." }
            require(day in 1..31) { "Failed requirement." }
            require(hour in 0..23) { "Failed requirement." }
            require(minute in 0..59) { "Failed requirement." }
            require(second in 0..59) { "Failed requirement." }
            val calendar = GregorianCalendar(UtcZone.ZONE)
            // Strict mode makes timeInMillis throw for impossible dates such as 31 in a 30-day
            // month.
            calendar.isLenient = false
            // Fields are Calendar YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND, in that order.
            calendar[1] = year
            calendar[2] = month - 1
            calendar[5] = day
            calendar[11] = hour
            calendar[12] = minute
            calendar[13] = second
            calendar[14] = 0
            return calendar.timeInMillis
        }
    }
}
