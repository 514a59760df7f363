/*
 * Keeps one kind number and one target object, both chosen by whichever constructor runs, and
 * every method works by casting target to the type its constructor stored there. The int
 * constructor picks the target from the kind, and the others keep the object they are given,
 * sometimes dropping their other arguments. The methods cover several unrelated jobs, such as
 * profile-install results, composition fetching with a temporary cache file, pointer-change
 * tracking across events, single-cue subtitles, XML manifest parsing, banner callbacks and UPC-A
 * encoding. A method must only be called on an instance built for it, or its cast fails.
 */
package app.lite.callback

import com.bumptech.glide.manager.u533_2
import analytics.Analytics2
import analytics.ResultEvent
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import assertions.Assertions
import banner.BannerListener
import barcode.FormatNames
import cache.LinkedCache
import channeldir.ChannelDirController
import com.facebook.FacebookSdk
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.u18e6
import com.thinkup.banner.api.TUBannerListener
import compat.LegacyCompat
import core.AdCallback
import core.CountdownHolder
import diagnostics.InstallDiagnostics
import dialog.DismissableDialog
import downloadmore.DownloadMoreBinding
import encoder.BarcodeEncoder
import errors.ExceptionHelper
import events.BundleEventListener
import app.player.ui.ImageFetcher
import fetch.SourceInputStream
import ui.FileActionListener
import home.HomePresenter
import home.HomeUseCase
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream
import logging.Logger
import manifest.Manifest
import manifest.ManifestParser
import matrix.BitMatrix
import measurement.EventLoggerImpl
import media.MediaRequest
import netclient.FetchClient
import oned.Ean13Writer
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import pointer.CloseClickListener
import pointer.EmailAdConfig
import pointer.ImportController
import pointer.PointerInputChange
import preconditions.Preconditions
import prefs.SettingsStore
import provider.InstanceProvider
import providers.ServiceFactory
import recent.CompositionFactory
import recent.RecentAdapter
import repo.DataRepository
import route.Route
import service.ServiceApi
import subtitle.CueTrack

private class DispatcherInternals {
    private var kind: Int = 0
    /**
     * Holds whatever the constructor stored. Every method casts it without a check, so calling a
     * method on an instance of another kind throws ClassCastException. Kind 12 leaves it null.
     */
    private var target: Any? = null
    constructor(i: Int){
        this.kind = i
        // Kinds 2, 7, 11, 12, 14, 19 and 23 each build their own target. Any other int, 0 for
        // example, falls through to the API-level choice at the end.
        when (i) {
            2 -> {
                // Kind 2 keeps the named preferences file opened with mode 0 (private) as target.
                // The ServiceFactory(5) built beside it is not stored.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                val tokenCachingStrategyFactory = ServiceFactory(5)
                this.target = sharedPreferences
            }
            // Kind 7: an insertion-ordered set of routes that removeRoute edits.
            7 -> this.target = LinkedHashSet<Route>()
            11 -> this.target = LinkedCache(5, 1.0f, false)
            12 -> {}
            // Kind 14: the factory parse() asks for a fresh pull parser on each call. A creation
            // failure is rethrown unchecked, so this constructor declares no checked exception.
            14 -> try {
                this.target = XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            // Kind 19: the per-pointer state convertPointerEvent reads and rewrites, keyed by
            // pointer id.
            19 -> this.target = LinkedHashMap<ImportController, CloseClickListener>()
            23 -> this.target = Ean13Writer(0)
            else -> {
                // API 24 and later get ud06_2 from androidx.core.app, and older releases get
                // LegacyCompat.
                if (Build.VERSION.SDK_INT >= 24) {
                    this.target = androidx.core.app.ud06_2()
                } else {
                    this.target = LegacyCompat()
                }
            }
        }
    }
    /**
     * Kind 4 starts an AtomicLong at zero, and the service argument is not kept.
     */
    constructor(timeProviderService: ServiceFactory){
        this.kind = 4
        this.target = AtomicLong(0)
    }
    /**
     * Kind 0: the cache fetchComposition writes temp files into and renames them in. The fetch
     * client is not stored.
     */
    constructor(cache: NetworkCache, fetchClient: FetchClient) {
        this.kind = 0
        this.target = cache
    }
    /**
     * Kind 10 makes the field accessible once, when the instance is built, so later reflective
     * access to a non-public field does not fail with IllegalAccessException.
     */
    constructor(field: Field){
        this.kind = 10
        this.target = field
        field.isAccessible = true
    }
    constructor(webView: u18e6){
        this.kind = 5
        this.target = webView
    }
    /**
     * Kind 22 keeps only the UUID.
     */
    constructor(uuid: UUID, param1: Int, param2: ByteArray){
        this.kind = 22
        this.target = uuid
    }

    /**
     * Maps the result code to its name. Codes 6, 7 and 8 go to Log.e with fu cast to Throwable as
     * the cause, and every other code goes to Log.d; an unlisted code such as 9 logs an empty
     * message. For example, code 7 logs RESULT_IO_EXCEPTION as an error. The code is then stored
     * on the receiver held in target.
     */
    override fun onResultReceived(p0: Int, fu: Serializable?){
        var s=""
        when(p0){
            1-> s = "RESULT_INSTALL_SUCCESS"
            2-> s = "RESULT_ALREADY_INSTALLED"
            3-> s = "RESULT_UNSUPPORTED_ART_VERSION"
            4-> s = "RESULT_NOT_WRITABLE"
            5-> s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6-> s = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7-> s = "RESULT_IO_EXCEPTION"
            8-> s = "RESULT_PARSE_EXCEPTION"
            10-> s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11-> s = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        if(p0==6 || p0==7 || p0==8 ) Log.e("ProfileInstaller", s, fu as Throwable?)
        else Log.d("ProfileInstaller", s)
        (target as ProfileInstallReceiver).resultCode = p0
    }
    override fun onProfileCompressed(){ //DIAGNOSTIC_PROFILE_IS_COMPRESSED
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    /**
     * Locks this instance, so removals do not interleave with other synchronized calls on the same
     * object.
     */
    @Synchronized
    fun removeRoute(route: Route){
        (target as LinkedHashSet<Route>).remove(route)
    }
    /**
     * A null content type counts as JSON. The zip path is taken when the content type names a zip
     * form, or when the key's part before '?' ends in .lottie. For example, anim.lottie?v=2 with
     * type application/json splits to anim.lottie and is read as zip. cacheKey is only
     * dereferenced when the content type did not already match, so a null key throws only then.
     */
    @Throws(IOException::class)
    fun fetchComposition(
        context: Context,
        cacheKey: String?,
        stream: InputStream,
        contentType: String?,
        cacheArgument: String?
    ): RecentAdapter{
        var contentType=contentType
        if (contentType == null) {
            contentType = "application/json"
        }
        val isZip =
            (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed")
                    || cacheKey!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                .endsWith(".lottie"))
        val src: NetworkCache = target as NetworkCache
        if (isZip) {
            Logger.debug()
            val type: FileExtension = FileExtension.ZIP
            val result: RecentAdapter
            // With a cache argument, the stream is first written to a temp cache file and parsed
            // from that file. Without one, it is parsed straight from the stream and nothing is
            // cached.
            if (cacheArgument != null) {
                val tempCachedFile: File = src.writeTempCacheFile(cacheKey, stream, type)
                result = CompositionFactory.fromZipStream(
                    context,
                    ZipInputStream(FileInputStream(tempCachedFile)),
                    cacheKey
                )
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(stream), null)
            }
            // The temp file is renamed only when parsing produced a value, by dropping every
            // ".temp" from its absolute path. A failed rename is only logged, and the parsed
            // result is still returned.
            if (cacheArgument != null && result.value != null) {
                val cacheNameBase: String = NetworkCache.filenameForUrl(cacheKey, type, true)
                val toFile = File(src.parentDir(), cacheNameBase)
                val renamed: File =
                    File(toFile.absolutePath.replace(".temp", ""))
                val renameSucceeded = toFile.renameTo(renamed)
                Logger.debug()
                if (!renameSucceeded) {
                    Logger.warning("Unable to rename cache file " + toFile.absolutePath + " to " + renamed.absolutePath + ".")
                }
            }
            return result
        } else {
            Logger.debug()
            val type: FileExtension = FileExtension.JSON
            val result: RecentAdapter
            // Mirrors the zip branch with the JSON extension and parser; no context is needed
            // here.
            if (cacheArgument != null) {
                val tempCachedFile: File = src.writeTempCacheFile(cacheKey, stream, type)
                result = CompositionFactory.fromJsonInputStream(
                    FileInputStream(tempCachedFile.absolutePath),
                    cacheKey
                )
            } else {
                result = CompositionFactory.fromJsonInputStream(stream, null)
            }
            if (cacheArgument != null && result.value != null) {
                val cacheNameBase: String = NetworkCache.filenameForUrl(cacheKey, type, true)
                val toFile = File(src.parentDir(), cacheNameBase)
                val renamed: File =
                    File(toFile.absolutePath.replace(".temp", ""))
                val renameSucceeded = toFile.renameTo(renamed)
                Logger.debug()
                if (!renameSucceeded) {
                    Logger.warning("Unable to rename cache file " + toFile.absolutePath + " to " + renamed.absolutePath + ".")
                }
            }
            return result
        }
    }
    /**
     * For each change, the previous time, position and pressed state come from the tracker when
     * that pointer was down on the last event. Otherwise they are the change's own time and
     * position with pressed false. Down pointers are then stored and lifted ones removed, so the
     * tracker holds only pointers currently down. For example, id 3 down at uptime 100 is stored.
     * If it comes up at 116, its change reports previousTime 100 and previousPressed true, and the
     * entry is dropped.
     */
    fun convertPointerEvent(
        pointerInputEvent: AdCallback,
        positionCalculator: AndroidComposeView
    ): u533_2{
        val trace = pointerInputEvent.changes as ArrayList<EmailAdConfig>
        val result = LinkedHashMap<ImportController, PointerInputChange>(trace.size)
        for (trackedChange: EmailAdConfig in trace) {
            val tracker = target as LinkedHashMap<ImportController, CloseClickListener>
            val previous: CloseClickListener? = tracker[ImportController(trackedChange.id)]
            val previousTime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            if (previous == null) {
                previousTime = trackedChange.uptime
                previousPosition = trackedChange.position
                previousPressed = false
            } else {
                // The stored screen position goes through the position calculator's က before use,
                // while a first-seen pointer uses its own position unchanged.
                previousPosition = positionCalculator.က(previous.positionOnScreen)
                previousTime = previous.uptime
                previousPressed = previous.down
            }
            val current = PointerInputChange(
                trackedChange.id,
                trackedChange.uptime,
                trackedChange.position,
                trackedChange.down,
                previousTime,
                previousPosition,
                previousPressed,
                trackedChange.type,
                trackedChange.historical,
                trackedChange.scrollDelta
            )
            result[ImportController(trackedChange.id)] = current
            val consumed: Boolean = trackedChange.down
            if (consumed) {
                tracker[ImportController(trackedChange.id)] = CloseClickListener(
                    trackedChange.uptime,
                    trackedChange.positionOnScreen,
                    consumed
                )
            } else {
                tracker.remove(ImportController(trackedChange.id))
            }
        }
        // The changes are keyed by pointer id in input order and returned together with the
        // original event.
        return u533_2(result, pointerInputEvent)
    }

    /**
     * Builds the presenter from the binding's four repositories, two use cases and settings, in
     * that order. Each argument's cast fails if the binding field holds another type.
     */
    override fun create(): Any {
        val binding: DownloadMoreBinding = target as DownloadMoreBinding
        return HomePresenter(
            binding.mainRepository as DataRepository,
            binding.channelRepository as DataRepository,
            binding.historyRepository as DataRepository,
            binding.downloadRepository as DataRepository,
            binding.feedUseCase as HomeUseCase,
            binding.searchUseCase as HomeUseCase,
            binding.settings as SettingsStore
        )
    }

    /**
     * The whole target list is the one cue set, valid for any time at or after 0; negative times
     * get an empty list. With a single event at time 0, getNextEventTimeIndex gives 0 for, say, -5
     * and -1 (none left) from 0 on.
     */
    override fun getCues(j: Long): List<*>{
        return if(j >= 0) target as List<*> else listOf<Any?>()
    }
    override fun getEventTimeCount(): Int {
        return 1
    }
    override fun getEventTime(eventIndex: Int): Long {
        Assertions.checkArgument(eventIndex == 0)
        return 0
    }
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    /**
     * A null target does nothing. The keyboard is hidden for the view's window with flags 0.
     */
    fun hideKeyboard() {
        val v: View? = target as View?
        if (v != null) {
            val imm = v.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Opens a new stream on each call. The caller owns the returned channel, and closing it also
     * closes the stream.
     */
    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        return FileInputStream(target as File).channel
    }

    // xml parse
    @Throws(IOException::class)
    override fun parse(uri: Uri, responseBody: SourceInputStream?): Any {
        // A new parser comes from the shared factory on each call, with a null encoding so the
        // parser detects it from the input. XmlPullParserException is wrapped by ExceptionHelper,
        // while IOException passes through.
        return try {
            val xmlPullParser = (target as XmlPullParserFactory).newPullParser()
            xmlPullParser.setInput(responseBody, null)
            ManifestParser(uri.toString()).parse(xmlPullParser) as Manifest
        } catch (e: XmlPullParserException) {
            throw ExceptionHelper.wrap(e, null)
        }
    }
    override fun get(): Any {
        val source = (target as CountdownHolder).value as ServiceApi
        Preconditions.checkNotNull(source)
        return source
    }
    // TUBannerListener
    override fun onBannerFailed(adError: AdError?) {
        ((target as DismissableDialog).listener as BannerListener?)?.onFailed(AdFailure(adError?.desc?:"",-1))
    }
    /**
     * Close, like the failure callback above (which passes the error text with code -1), goes only
     * to a listener that is set.
     */
    override fun onBannerClose(adInfo: TUAdInfo?) {
        ((target as DismissableDialog).listener as BannerListener?)?.onClose()
    }
    /**
     * Auto-refresh results and the loaded callback are ignored.
     */
    override fun onBannerAutoRefreshFail(adError: AdError?) {}
    override fun onBannerAutoRefreshed(adInfo: TUAdInfo?) {}
    /**
     * The impression is stored on the dialog before onShown runs, so the listener can read it. It
     * takes the placement's unit id and the network name (empty when absent) together with fixed
     * values.
     */
    override fun onBannerShow(adInfo: TUAdInfo?) {
        val custom = u15c4_2("topon", ((target as DismissableDialog).placement as AdPlacement).unitId)
        custom.ℑ=adInfo?.networkName?:""
        custom.ѯ = "6.4.88"
        custom.က = "Reward"
        (target as DismissableDialog).impression = custom
        ((target as DismissableDialog).listener as BannerListener?)?.onShown()
    }
    override fun onBannerLoaded() {}
    override fun onBannerClicked(adInfo: TUAdInfo?) {
        ((target as DismissableDialog).listener as BannerListener?)?.onClicked()
    }

    /**
     * Each received bundle is logged under a fixed origin and event name.
     */
    override fun onEventReceived(bundle: Bundle) {
        (target as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * The request is marked done and not running before its listener is told, so a cancelled
     * request still delivers the event. Afterwards a cancelled request is cleaned up and any other
     * is completed.
     */
    override fun onResult(event: ResultEvent) {
        val request = target as MediaRequest
        request.done = true
        request.running = false
        val listener = request.callback
        listener?.onResult(event)
        if (request.cancelled) {
            request.cleanup()
        } else {
            request.complete()
        }
    }

    /**
     * Any format other than 15 is rejected before encoding. For example, 036000291452 becomes
     * 0036000291452 and goes to the EAN-13 writer with format 8.
     */
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.nameOf(format))
        }
        // UPC-A is written as EAN-13 with a leading zero
        val padded = "0" + contents
        return (target as Ean13Writer).encode(padded, 8, hints)
    }
}
