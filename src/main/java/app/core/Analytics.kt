/*
 * Collects the app's event logging, toasts, screen metrics and small device and network helpers
 * behind static members. Most logging names forward to logEvent, which turns the parameters into a
 * map through params and writes them to the log only in debug. The toast shortcuts all end in
 * ToastHelper.showToast. Screen metrics are read from the application instance on each access,
 * while windowWidth is set once by initialize.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import app.debug.DebugFlags
import com.quadevik.player.app.TheApplicationLite
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The program's event log, toasts and screen metrics. An event's parameters come as a single
 * value (stored under "value"), a map, or a function that fills the map.
 */
object Analytics {
    /**
     * Declared as Long so the products do not overflow: SIZE_MB is 1048576, SIZE_GB 1073741824 and
     * SIZE_TB 1099511627776.
     */
    const val SIZE_MB = 1024L * 1024
    const val SIZE_GB = SIZE_MB * 1024
    const val SIZE_TB = SIZE_GB * 1024

    /**
     * Stays 0 until initialize is called with an activity.
     */
    @JvmStatic var windowWidth = 0
    @JvmStatic var cachedHeight = 0
    @JvmStatic var createCheckFlag = 0
    @JvmStatic var contentCheckFlag = 0

    /**
     * Each access fetches the current DisplayMetrics again; it throws IllegalStateException when
     * no application instance exists yet.
     */
    private val metrics get() = (TheApplicationLite.instance ?: throw IllegalStateException("no application")).resources.displayMetrics
    @JvmStatic val screenWidth: Int get() = metrics.widthPixels
    @JvmStatic val screenHeight: Int get() = metrics.heightPixels
    @JvmStatic val density: Float get() = metrics.density

    @JvmStatic fun initialize(activity: Activity) {
        windowWidth = activity.resources.displayMetrics.widthPixels
    }

    /**
     * Keys of a map are converted with toString, so keys 1 and "1" collide and associate keeps the
     * later value. A function receives an empty HashMap to fill, and its return value is ignored.
     * Any other value becomes a single entry, for example 5 gives {value=5}.
     */
    @JvmStatic fun params(value: Any?): Map<String, Any?> = when (value) {
        null -> emptyMap()
        is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
        is Function1<*, *> -> HashMap<String, Any?>().also { (value as Function1<Any?, Any?>).invoke(it) }
        else -> mapOf("value" to value.toString())
    }

    /**
     * The parameters are built on every call, but they are written to the log only while
     * DebugFlags.enabled is true.
     */
    @JvmStatic fun logEvent(name: String, value: Any? = null) {
        val params = params(value)
        if (DebugFlags.enabled) Log.i("iplayer_lite", "event $name $params")
    }

    /**
     * Without an application instance, the resource id's decimal text is used as the event name.
     */
    @JvmStatic fun logEvent(resId: Int) = logEvent(TheApplicationLite.instance?.getString(resId) ?: resId.toString())
    @JvmStatic fun logEventWithExtras(name: String, extras: Any?) = logEvent(name, extras)
    @JvmStatic fun logEventWithParams(name: String, params: Map<String, *>?) = logEvent(name, params)
    @JvmStatic fun logEventWith(name: String, filler: (MutableMap<String, Any?>) -> Unit) = logEvent(name, filler)
    @JvmStatic fun logPlacement(name: String, placement: Any?) = logEvent(name, placement)
    @JvmStatic fun logWithScene(name: String, scene: Any?) = logEvent(name, scene)
    @JvmStatic fun logPlaylistSource(source: String) = logEvent("play_source_and", source)
    @JvmStatic fun track(name: String, value: Any?) = logEvent(name, value)
    @JvmStatic fun trackEvent(name: String, value: Any?) = logEvent(name, value)
    @JvmStatic fun trackCallback(name: String, filler: Function1<Any?, Any>) = logEvent(name, filler)
    @JvmStatic fun report(name: String, value: Any?) = logEvent(name, value)

    @JvmStatic fun showToast(resId: Int) = ToastHelper.showToast(resId, true)
    /**
     * Returns without showing anything when there is no application instance.
     */
    @JvmStatic fun showToast(view: ToastView) {
        val app = TheApplicationLite.instance ?: return
        val toast = Toast(app)
        toast.setView(view.createView(app))
        toast.show()
    }
    @JvmStatic fun toast(resId: Int) = showToast(resId)
    @JvmStatic fun showMessage(resId: Int) = showToast(resId)
    @JvmStatic fun logToast(resId: Int) = showToast(resId)
    @JvmStatic fun showErrorToast(resId: Int) = showToast(resId)
    @JvmStatic fun showSuccess(resId: Int) = showToast(resId)
    @JvmStatic fun showFailure(resId: Int) = showToast(resId)

    @JvmStatic fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()
    /**
     * Passes null when the application context is not a TheApplicationLite.
     */
    @JvmStatic fun getCarrier(context: Context): String = getNetworkOperator2(context.applicationContext as? TheApplicationLite)
    /**
     * Yields an empty string when no installer is recorded or the lookup throws.
     */
    @JvmStatic fun getAppChannel(context: Context): String =
        try { context.packageManager.getInstallerPackageName(context.packageName) ?: "" } catch (e: Exception) { "" }

    /**
     * Null URLs and parse failures both give null.
     */
    @JvmStatic fun queryParameter(url: String?, key: String): String? =
        try { url?.let { Uri.parse(it).getQueryParameter(key) } } catch (e: Exception) { null }

    /** Reads the text at [url], sending [aah] as its query parameter of that name. */
    @JvmStatic fun fetchText(aah: String?, url: String): String? {
        // The aah parameter is appended only when it is non-null. execute() blocks, so this must
        // run off the main thread. An IOException propagates, a non-2xx response gives null, and
        // use closes the response on every path.
        val target = Uri.parse(url).buildUpon().apply { if (aah != null) appendQueryParameter("aah", aah) }.build().toString()
        OkHttpClient().newCall(Request.Builder().url(target).build()).execute().use { return if (it.isSuccessful) it.body?.string() else null }
    }

    @JvmStatic fun shareContent(activity: Activity, content: String, title: String) {
        // The text is shared through the system chooser, with title as the chooser's heading.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        activity.startActivity(Intent.createChooser(intent, title))
    }

    /** The program's hidden texts are not decoded in this build: every call fails. */
    /** The shared HTTP client (the API client's). */
    @JvmStatic fun httpClient(): OkHttpClient = androidx.work.u2111_2.client

    /** Whether events may be uploaded; startup job 18 turns it off on a debugging or restricted device. */
    @JvmStatic var enabled = true
    @JvmStatic fun isAllowed(): Boolean = true
    /**
     * Gives false when there is no application instance, because the flags then default to 0.
     */
    @JvmStatic fun isDebuggable(): Boolean =
        (TheApplicationLite.instance?.applicationInfo?.flags ?: 0) and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
    @JvmStatic fun isRestricted(): Boolean = false

    /**
     * Every call throws; the Nothing return type lets a call stand in any expression.
     */
    @JvmStatic fun decrypt(bytes: ByteArray): Nothing = throw UnsupportedOperationException("hidden text is not decoded")
}
