/*
 * Static helpers that share no state with each other: they post work to the main thread, round a
 * float to one decimal, start a download pipeline, scan strings for character classes, read
 * optional JSON strings, open privacy and web screens, pack two ints into a long and convert
 * pixels to dp. The download helper builds its request, chains the staged operators, runs the work
 * on the IO scheduler and delivers results on the main thread. The privacy launcher picks its
 * target screen from stored preferences.
 */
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
import app.core.setThrottledClickListener
import app.callback.ErrorConsumer
import app.callback.ResultConsumer
import app.download2.DownloadDisposable
import app.player.IntentExtraSetter
import app.lite.base.ClearableCloseable
import app.nav.ActivityLauncher
import app.prefs.AppPrefs
import app.privacy.ui.ModeExtraSetter
import app.remoteconfig.AppFlags
import app.request.CancelRequestAction
import app.single.OperatorSingle
import app.single.SourceSingle
import app.download2.DownloadStage
import com.quadevik.player.app.act.LpWebViewActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import io.bidmachine.media3.exoplayer.source.u1bc7_2
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements clear and close as no-ops, so subclasses override only what they hold.
 */
abstract class AppUtils : ClearableCloseable {
    override fun clear() {}

    override fun close() {}

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun runOnMainThread(block: Runnable) {
            // A zero delay still queues the block, so even a caller already on the main thread
            // gets it run after the current message rather than inline.
            Handler(Looper.getMainLooper()).postDelayed(block, 0L)
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            // The result is rounded to one decimal: 2.46 scales to 24.6, truncates to 24, the
            // remainder 0.6 rounds up, giving 2.5. Truncation makes negatives round toward zero,
            // so -2.46 gives -2.4.
            val decimals = max(1, 0)
            val factor = 10.0.pow(decimals).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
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
            // Each OperatorSingle wraps the previous one, so the cancel action attaches first and
            // the stages follow in the order PREPARE, PAD, DECRYPT.
            val withDispose = OperatorSingle(source, cancelAction, 0)
            val prepared = OperatorSingle(withDispose, DownloadStage.PREPARE, 2)
            val padded = OperatorSingle(prepared, DownloadStage.PAD, 2)
            // The work runs on the IO scheduler while both consumers run on the main thread, so
            // the callback may touch views.
            val scheduled = OperatorSingle(padded, DownloadStage.DECRYPT, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Results and errors both go to the same callback.
            val onResult = ResultConsumer(1, call)
            val onError = ErrorConsumer(1, call)
            val observer = DownloadDisposable(onResult, onError)
            // Subscribing starts the download; the returned observer is the caller's handle for
            // disposing it.
            scheduled.subscribe(observer)
            return observer
        }

        @JvmStatic
        fun findDelimiter(input: String, start: Int, end: Int, ignore: Boolean): Int {
            // Returns the first index in [start, end) whose class matches ignore, or end if none
            // does. A character is in the class when it is a control character other than tab, DEL
            // or above, an ASCII letter or digit, or a colon. For "ab c" from 0 to 4 with ignore
            // true, the result is 2, the space.
            for (i in start until end) {
                val current = input[i]
                val isIgn = current < ' ' && current != '\t' || current >= '\u007f'
                        || (current <= '9' && current >= '0')
                        || (current <= 'z' && current >= 'a')
                        || (current <= 'Z' && current >= 'A') || current == ':'
                if (isIgn == !ignore) return i
            }
            return end
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(name: String, json: JSONObject): String? {
            return if (!json.has(name)) null else json.getString(name)
        }

        @JvmStatic
        fun openPrivacyScreen(activity: Activity) {
            // When both passwords are set, the set-password screen opens in mode 1. Otherwise the
            // skip flag chooses between the info screen and the set-password screen in mode 0.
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
        fun combineInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 4294967295L)

        @JvmStatic
        fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            // Zero passes. Negative values throw IllegalArgumentException naming the value.
            require(value >= 0L) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun isNetworkAvailable(context: android.content.Context): Boolean = app.core.Analytics.isNetworkAvailable(context)

        @JvmStatic
        fun setThrottledClickListener(view: View, listener: View.OnClickListener?) =
            view.setThrottledClickListener(listener)

        /** The file extension of [url]'s path ("mp4", "m3u8"), or "" when it has none. */
        @JvmStatic
        fun getUrlFormat(url: String?): String = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url ?: "")
    }
}
