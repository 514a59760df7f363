/*
 * Standalone static helpers that share no state: a bounded copy from a reader's buffer into a
 * ByteBuffer, parsing of a use-case JSON record and upkeep of its cached file, and parsing of an
 * HTTP-style date into UTC epoch milliseconds. It also holds thin wrappers for EdgeEffect pull
 * distance, web view loading, URI scheme checks and Compose content. The use-case pair links up:
 * parseUseCase yields the UseCase whose name, versionId and assetUri prepareCacheFiles reads to
 * prune old cache files and to download or reuse the current one.
 */
package app.lite.viewbind

import app.bytes.AtomicFileWriter
import app.dates.EmailAdConfig
import app.download.FileDownloadTask
import app.memory.ByteBuffers
import app.packing.IntPairs
import app.safety.SafeCall
import app.startup.StartupDirs
import app.startup.UseCase
import app.startup.UseCaseType
import app.time.UtcZone
import app.ui.compose.ContentLambda
import app.ui.edge.EdgeEffectApi31
import app.ui.edge.EdgeEffectLegacy
import app.ui.modifier.UiModifier
import app.web.WebViewHolder
import http.model.ChannelApi
import http.model.HomePresenter
import http.model.UrlLoader
import io.bidmachine.media3.exoplayer.u1000_2
import java.util.GregorianCalendar

// AppUtils branches that run library internals (an okio-style buffer reader, the Facebook SDK model
// cache, OkHttp cookie dates, Compose packing and modifiers, EdgeEffect compat); nothing in the program
// calls them. Set aside verbatim; left out of the build.
object AppUtilsInternals {
        @JvmStatic
        fun readBufferContent(obj: AtomicFileWriter, dst: ByteBuffer, len: Int) {
            val buffer = obj.buffer
            val position = obj.position
            // Fails before touching dst when fewer than len bytes lie between position and
            // utf16Length; with length 10, position 8 and len 4, it throws EOFException.
            if (obj.utf16Length - position < len) {
                throw EOFException("Not enough bytes to read a buffer content of size $len.")
            }
            val limit = dst.limit()
            try {
                // Narrowing dst's limit to position+len caps the copy at len bytes, and the
                // finally restores the caller's limit even if the copy throws.
                dst.limit(dst.position() + len)
                ByteBuffers.copy(buffer, dst, position)
            } finally {
                dst.limit(limit)
            }
            // The reader advances only after a successful copy, so a failed copy leaves its
            // position unchanged.
            obj.skip(len)
        }

        @JvmStatic
        fun parseUseCase(obj: JSONObject?): UseCase? {
            // use_case, asset_uri, version_id and thresholds are required, so any of them missing
            // throws JSONException and the method returns null. rules_uri is optional and becomes
            // null when absent.
            var useCase: UseCase? = null
            if (obj != null) {
                try {
                    val name = obj.getString("use_case")
                    val assetUri = obj.getString("asset_uri")
                    val rulesUri = obj.optString("rules_uri", null)
                    val versionId = obj.getInt("version_id")
                    val manager = UseCaseType.DEFAULT
                    val jsonArray = obj.getJSONArray("thresholds")
                    // Thresholds are null whenever SafeCall reports UseCaseType or DEFAULT as
                    // crashing, and the UseCase is still built.
                    val thresholds: FloatArray? = if (!SafeCall.isObjectCrashing(UseCaseType::class.java)) {
                        try {
                            if (!SafeCall.isObjectCrashing(manager) && jsonArray != null) {
                                try {
                                    val values = FloatArray(jsonArray.length())
                                    val length = jsonArray.length()
                                    for (i in 0 until length) {
                                        try {
                                            // Only JSONException is caught per entry. A
                                            // non-numeric string makes toFloat throw
                                            // NumberFormatException, which reaches the outer
                                            // catch, so ["0.5","x"] gives null thresholds rather
                                            // than [0.5, 0].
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
        fun mixBits(data: Long): Long = IntPairs.pack((data shr 32).toInt(), data.toInt())

        @JvmStatic
        fun applyTo(presenter: HomePresenter, block: (Any?) -> Any?) {
            // The block's return value is discarded.
            block(presenter.content())
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the platform's result is returned; older versions still apply the pull
            // but return deltaDistance unchanged.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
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
                    // Matches the key, an underscore, a version number and an optional suffix that
                    // starts with a non-digit; Regex.escape keeps the key's characters literal.
                    val useCaseFilePattern = Regex("${Regex.escape(key)}_\\d+(\\D.*)?")
                    for (file in cacheFiles)
                        // Deletes every other version of this use case. With key "m" and version
                        // 3, "m_3" and "m_3.rules" are kept, "m_2" and "m_31" are deleted, and
                        // "mx_3" never matches.
                        if (useCaseFilePattern.matches(file.name) &&
                            !(file.name.startsWith(currentVersionFilePrefix) &&
                                file.name.getOrNull(currentVersionFilePrefix.length)?.isDigit() != true))
                            file.delete()
                }
            }
            val useCaseFileName = "${master.name}_$useCaseVersionId"
            val processedLambda = u1000_2(slaves, 17)
            val assetUri = master.assetUri
            val cacheFile = File(StartupDirs.cacheDir(), useCaseFileName)
            // Downloads only when an asset URI exists and the file is absent. Otherwise
            // processedLambda gets the cache file at once, even when there is no asset URI and the
            // file is missing.
            if (assetUri != null && !cacheFile.exists())
                FileDownloadTask(assetUri, cacheFile, processedLambda).execute()
            else
                processedLambda.Ἦ(cacheFile)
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
        fun getPullDistance(edgeEffect: EdgeEffect): Float {
            // EdgeEffect.getDistance exists only from API 31, so older versions report 0.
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
                if (hour == -1 && matcher.usePattern(timePattern).matches()) {
                    hour = matcher.group(1)!!.toInt()
                    minute = matcher.group(2)!!.toInt()
                    second = matcher.group(3)!!.toInt()
                } else if (day == -1 && matcher.usePattern(EmailAdConfig.DAY_PATTERN).matches()) {
                    day = matcher.group(1)!!.toInt()
                } else if (month == -1 && matcher.usePattern(EmailAdConfig.MONTH_PATTERN).matches()) {
                    val monthString = matcher.group(1)!!.lowercase(Locale.US)
                    month = EmailAdConfig.MONTH_PATTERN.pattern().indexOf(monthString, 0, false) / 4
                } else if (year == -1 && matcher.usePattern(EmailAdConfig.YEAR_PATTERN).matches()) {
                    year = matcher.group(1)!!.toInt()
                }
                position = findDelimiter(input, endOfTokenIndex + 1, end, false)
            }
            // Two-digit years are widened, so 94 becomes 1994 and 21 becomes 2021. The 70..99 test
            // runs first, and its result of at least 1970 cannot then hit the second range.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000
            // A missing field stays -1 and fails its require with IllegalArgumentException, as
            // does any out-of-range value or a year before 1601.
            require(year >= 1601) { "Failed requirement." }
            require(month != -1) { "Failed requirement." }
            require(day in 1..31) { "Failed requirement." }
            require(hour in 0..23) { "Failed requirement." }
            require(minute in 0..59) { "Failed requirement." }
            require(second in 0..59) { "Failed requirement." }
            val calendar = GregorianCalendar(UtcZone.ZONE)
            // Non-lenient, so timeInMillis throws on an impossible date such as 31 February
            // instead of rolling it into March.
            calendar.isLenient = false
            // The indices are java.util.Calendar's YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
            // SECOND and MILLISECOND fields.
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
