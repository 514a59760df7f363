package app.dispatch

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.C
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.quadevik.player.app.TheApplicationLite

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray

import app.perf.ApplicationState
import app.perf.TraceMetricBuilder

import app.perfprefs.PerfConfigHolder

import app.media.PeriodHolder

import app.player.ui.DispatchHolder
import app.player.ui.PlaybackListener

import app.crash.report.BannerLoadListener

import app.ad.AdManager2
import app.ad.EmailConfig
import app.ad.ReadyRunnable

import app.future.ChannelBinder
import app.future.EmailAdConfig

import app.core3.ActivityGuard
import app.core3.CoreRequest

import app.seek.CloseClickListener
import app.seek.HomePresenter

import app.remoteconfig.AppFlags
import app.remoteconfig.ConfigCallback

import app.prefs.AppPrefs

import ad.host.CallbackLambda

import ads.mediation.MaxAdapter2

import app.uri.UriHandler

import app.typeface.AttributeUtils

import app.events.EventDeduper
import app.events.LocalStore

import app.concurrent.CancellableTask
import app.concurrent.Task

import app.channel.ChannelHolder

import app.taskrun.Source

import app.texture.TextureHolder

import app.request.RequestHolder

import app.callback.PendingCallback

import app.analytics.EventInvocation

import app.router.Route
import app.router.Router

import app.debug.DebugFlags

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on [payload] and [extra].
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cfg = payload as ThreadPriorityConfig
                // The priority and StrictMode policy apply to the current thread and stay set
                // after the wrapped runnable returns. A null threadPolicy leaves the current
                // policy unchanged.
                Process.setThreadPriority(cfg.priority)
                cfg.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (extra as Runnable).run()
            }
            1 -> {
                val callable = payload as Callable<*>
                val holder = (extra as Source).payload as ChannelViewHolder
                // Only an Exception from call() reaches onError. An Error propagates out of run().
                try {
                    holder.onResult(callable.call())
                } catch (e: Exception) {
                    holder.onError(e)
                }
            }
            2 -> {
                val h = payload as PerfConfigHolder
                val context = extra as Context?
                if (h.prefs == null && context != null) {
                    h.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE)
                }
            }
            3 -> {
                (payload as JobInfoSchedulerService).jobFinished(extra as JobParameters?, false)
            }
            4 -> {
                val trace = payload as AppStartTrace
                val meta = extra as TraceMetricBuilder
                val traceMetric = meta.build() as TraceMetric
                trace.transportManager.log(traceMetric, ApplicationState.FOREGROUND_BACKGROUND)
            }
            5 -> {
                val uriHandler = payload as UriHandler
                // busy is already false when handleUri starts.
                uriHandler.busy = false
                uriHandler.handleUri(extra as Uri?)
            }
            6 -> {
                val utils = payload as AttributeUtils
                val typeface = extra as Typeface?
                utils.applyTypeface(typeface)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<Any?>
                val armId = payload as Int?
                val recentIds = EventDeduper.recentIds
                // Ids in recentIds are ignored, and so are ids never seen. Only an id that is in
                // seenIds but not in recentIds re-queues its items.
                if (!recentIds.contains(armId)) {
                    val seen = EventDeduper.seenIds
                    if (seen.contains(armId)) {
                        // The pending list is re-queued at most 5 times, then dropped
                        if (EventDeduper.batchCount >= 5) {
                            EventDeduper.pendingEvents().clear()
                            EventDeduper.batchCount = 0
                        } else {
                            // Inserting at index 0 puts the re-queued items ahead of events
                            // already pending, keeping their original order.
                            EventDeduper.pendingEvents().addAll(0, items)
                            EventDeduper.batchCount++
                        }
                    }
                }
            }
            8 -> {
                val h = payload as PeriodHolder
                val presenter = extra as HomePresenter
                val headers = h.headers
                h.timeline = if (headers == null) presenter else CloseClickListener(C.TIME_UNSET)
                h.durationUs = presenter.getDurationUs()
                // Duration counts as unknown only for non-live media reporting TIME_UNSET. A live
                // stream with TIME_UNSET still gets state 1.
                h.isDurationUnknown = (!h.isLive && presenter.getDurationUs() == C.TIME_UNSET)
                h.state = if (h.isDurationUnknown) 7 else 1
                h.listener.onUpdate(
                    h.durationUs,
                    presenter.isSeekable(),
                    h.isDurationUnknown
                )
                // notifyPrepared runs only while prepared is false, so later timeline updates
                // refresh the listener without preparing again.
                if (!h.prepared) {
                    h.notifyPrepared()
                }
            }
            9 -> {
                val verifier = payload as BannerLoadListener
                val index = verifier.currentIndex()
                (extra as PlaybackListener).onIndexChanged(index)
            }
            10 -> {
                val adapter = payload as MaxAdapter2
                if (!adapter.initialized) {
                    // The flag is set before the callback runs, so a repeat of this task on the
                    // same thread, even from inside the callback, does not invoke it again.
                    adapter.initialized = true
                    (extra as CallbackLambda).invoke(true)
                }
            }
            11 -> {
                val presenter = payload as ChannelBinder
                presenter.bind(extra as ChannelHolder?, false)
            }
            12 -> {
                val payload = payload as EmailAdConfig
                val channel = extra as Task
                if (payload.loader.kind is CancellableTask) {
                    channel.cancel(true)
                }
            }
            13 -> {
                val context: Context = payload as Application
                val mainHandler: Handler = TheApplicationLite.mainHandler
                try {
                    val emailAdJson = AppPrefs.emailAdConfig
                    if (emailAdJson.isNotEmpty()) {
                        val array = JSONArray(emailAdJson)
                        val store = DispatchHolder(8)
                        AdManager2.emailConfigs = store
                        val length = array.length()
                        // getJSONObject or getString throws if an item or its email_array or
                        // config field is missing. The catch below then ends the loop, and
                        // emailConfigs keeps the entries added so far.
                        for (i in 0 until length) {
                            val item = array.getJSONObject(i)
                            val emailStr: String = item.getString("email_array")
                            val configName: String = item.getString("config")
                            val emailConfig = EmailConfig(emailStr, configName)
                            (store.first as MutableList<EmailConfig>).add(emailConfig)
                            val key = configName
                            val defaultValue: String = LocalStore.read("local_email_ad", key)
                            store.cacheDecodedConfig(key, defaultValue)
                        }
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", "email_ad_config --->   email " + AppFlags.cachedConfig)
                        }
                        val concurrentHashMap = store.second as ConcurrentHashMap<*, *>
                        if (DebugFlags.enabled) {
                            Log.e("iplayer_lite", "email_ad_config --->   readLocal " + concurrentHashMap.keys.joinToString())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The bundled asset is read only when ensureConfig reports the config is not
                // ready. Whether the saved JSON was present, empty or failed to parse makes no
                // difference.
                val ready = AdManager2.ensureConfig()
                val callback = extra as ConfigCallback?
                if (ready) {
                    mainHandler.post(ReadyRunnable(callback, 0))
                    // requesting is cleared on both paths, each time right after the callback is
                    // posted to the main thread.
                    AdManager2.requesting = false
                } else {
                    val stringBuilder = StringBuilder()
                    try {
                        val bufferedReader = BufferedReader(
                            InputStreamReader(
                                (context).assets.open(
                                    if (AppPrefs.shareLinkId.isNotEmpty()) "config/cad2.json" else "config/cad.json"
                                )
                            )
                        )
                        // Reads lines until the first empty line or the end of the file
                        while (true) {
                            val readLine: String? = bufferedReader.readLine()
                            if (!readLine.isNullOrEmpty()) {
                                stringBuilder.append(readLine)
                            }
                            if (readLine.isNullOrEmpty()) {
                                bufferedReader.close()
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If reading fails partway, whatever text was read before the failure is still
                    // parsed. A missing asset gives an empty string.
                    val json: String = stringBuilder.toString()
                    val configFromJson = AdManager2.parseConfig(json)
                    // A null parse result keeps the previous AdManager2.config.
                    if (configFromJson != null) {
                        AdManager2.config = configFromJson
                    }
                    mainHandler.post(ReadyRunnable(callback, 1))
                    AdManager2.requesting = false
                }
            }
            14 -> {
                val h = payload as TextureHolder
                val oldTexture = h.texture
                val oldSurface = h.surface
                val newTexture = extra as SurfaceTexture
                val newSurface = Surface(newTexture)
                h.texture = newTexture
                h.surface = newSurface
                for (guard in h.listeners as CopyOnWriteArrayList<ActivityGuard>) {
                    guard.fileList.setSurface(newSurface)
                }
                // The old texture and surface are released only after every listener has been
                // switched to the new surface, so no listener is left holding a released one.
                oldTexture?.release()
                oldSurface?.release()
            }
            15 -> {
                val h = payload as RequestHolder
                val fileList = h.guard.fileList
                val cb = extra as PendingCallback?
                fileList.pendingCallback = cb
                val req = CoreRequest(cb)
                fileList.workerHandler.postMessage(25, req)
            }
            16 -> {
                val guard = payload as RequestHolder
                val dispatcher = guard.guard.fileList.eventDispatcher
                val eventContext = dispatcher.createEventContext()
                val decoderName = extra as String?
                dispatcher.sendEvent(eventContext, 1019, EventInvocation(eventContext, decoderName, 11))
            }
            17 -> {
                val guard = payload as RequestHolder
                val activityGuard = guard.guard
                val error = extra as Exception?
                val dispatcher = activityGuard.fileList.eventDispatcher
                val eventContext = dispatcher.createEventContext()
                dispatcher.sendEvent(eventContext, 1030, EventInvocation(eventContext, error, 18))
            }
            else -> {
                // Every kind not matched above, including negative values, is treated as a routing
                // request.
                val router = payload as Router
                val route = extra as Route
                router.route(
                    route.target,
                    route.parameters
                )
            }
        }
    }
}
