// Left out of the build: TaskDispatcher kinds that run library internals (Firebase Performance, datatransport, ExoPlayer 2, ...) and that no program code constructs.
package app.dispatch

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.C
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import app.perf.ApplicationState
import app.perf.TraceMetricBuilder
import app.perfprefs.PerfConfigHolder
import app.media.PeriodHolder
import app.player.ui.PlaybackListener
import app.crash.report.BannerLoadListener
import app.future.ChannelBinder
import app.future.EmailAdConfig
import app.core3.ActivityGuard
import app.core3.CoreRequest
import app.seek.CloseClickListener
import app.seek.HomePresenter
import app.uri.UriHandler
import app.typeface.AttributeUtils
import app.events.EventDeduper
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

/**
 * Kind 0 sets the current thread's priority and, if the config has one, a StrictMode thread policy
 * before running the runnable, so both are in force during the run. Neither is restored
 * afterwards.
 */
private fun TaskDispatcher.taskDispatcherKind0() {
                val cfg = payload as ThreadPriorityConfig
                Process.setThreadPriority(cfg.priority)
                cfg.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                (extra as Runnable).run()
}

/**
 * Kind 1 calls the callable on the current thread and passes its result to the holder. An
 * Exception from the call, or from onResult itself, goes to onError.
 */
private fun TaskDispatcher.taskDispatcherKind1() {
                val callable = payload as Callable<*>
                // The holder is not extra itself but the payload of the Source held in extra.
                val holder = (extra as Source).payload as ChannelViewHolder
                try {
                    holder.onResult(callable.call())
                } catch (e: Exception) {
                    holder.onError(e)
                }
}

/**
 * Kind 2 fills the holder's prefs only when none is set yet and a context is given. With a null
 * context, prefs stays null. Once prefs is set, later runs change nothing.
 */
private fun TaskDispatcher.taskDispatcherKind2() {
                val h = payload as PerfConfigHolder
                val context = extra as Context?
                if (h.prefs == null && context != null) {
                    h.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE)
                }
}

/**
 * False for wantsReschedule tells the JobScheduler this job is done and should not be run again.
 */
private fun TaskDispatcher.taskDispatcherKind3() {
                (payload as JobInfoSchedulerService).jobFinished(extra as JobParameters?, false)
}

/**
 * The builder's result is cast to TraceMetric and logged through the trace's transport manager,
 * tagged FOREGROUND_BACKGROUND.
 */
private fun TaskDispatcher.taskDispatcherKind4() {
                val trace = payload as AppStartTrace
                val meta = extra as TraceMetricBuilder
                val traceMetric = meta.build() as TraceMetric
                trace.transportManager.log(traceMetric, ApplicationState.FOREGROUND_BACKGROUND)
}

/**
 * Kind 5 clears busy before passing the URI on. A null URI is passed through unchanged.
 */
private fun TaskDispatcher.taskDispatcherKind5() {
                val uriHandler = payload as UriHandler
                uriHandler.busy = false
                uriHandler.handleUri(extra as Uri?)
}

/**
 * A null typeface is passed to applyTypeface as is.
 */
private fun TaskDispatcher.taskDispatcherKind6() {
                val utils = payload as AttributeUtils
                val typeface = extra as Typeface?
                utils.applyTypeface(typeface)
}

/**
 * Kind 7 re-queues items only for an id that is absent from recentIds and present in seenIds.
 * Otherwise it does nothing. Starting from batchCount 0, five such runs each re-queue and raise
 * the count. The sixth clears the whole pending list, not just these items, and resets the count
 * to 0.
 */
private fun TaskDispatcher.taskDispatcherKind7() {
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<Any?>
                val armId = payload as Int?
                val recentIds = EventDeduper.recentIds
                if (!recentIds.contains(armId)) {
                    val seen = EventDeduper.seenIds
                    if (seen.contains(armId)) {
                        // The pending list is re-queued at most 5 times, then dropped
                        if (EventDeduper.batchCount >= 5) {
                            EventDeduper.pendingEvents().clear()
                            EventDeduper.batchCount = 0
                        } else {
                            // Inserting at index 0 puts the items ahead of events already pending
                            // and keeps their own order.
                            EventDeduper.pendingEvents().addAll(0, items)
                            EventDeduper.batchCount++
                        }
                    }
                }
}

/**
 * Kind 8 refreshes the period holder from the presenter. The timeline is the presenter itself when
 * headers is null; otherwise it is a CloseClickListener built with C.TIME_UNSET.
 */
private fun TaskDispatcher.taskDispatcherKind8() {
                val h = payload as PeriodHolder
                val presenter = extra as HomePresenter
                val headers = h.headers
                h.timeline = if (headers == null) presenter else CloseClickListener(C.TIME_UNSET)
                h.durationUs = presenter.getDurationUs()
                // The duration counts as unknown only for a non-live holder whose presenter
                // reports C.TIME_UNSET. A live holder always gets false here, and so state 1.
                h.isDurationUnknown = (!h.isLive && presenter.getDurationUs() == C.TIME_UNSET)
                h.state = if (h.isDurationUnknown) 7 else 1
                h.listener.onUpdate(
                    h.durationUs,
                    presenter.isSeekable(),
                    h.isDurationUnknown
                )
                // notifyPrepared runs only while prepared is false.
                if (!h.prepared) {
                    h.notifyPrepared()
                }
}

/**
 * Kind 9 reads the current index from the listener and forwards it to the PlaybackListener in
 * extra.
 */
private fun TaskDispatcher.taskDispatcherKind9() {
                val verifier = payload as BannerLoadListener
                val index = verifier.currentIndex()
                (extra as PlaybackListener).onIndexChanged(index)
}

/**
 * The ChannelHolder may be null and is bound with false.
 */
private fun TaskDispatcher.taskDispatcherKind11() {
                val presenter = payload as ChannelBinder
                presenter.bind(extra as ChannelHolder?, false)
}

/**
 * The local payload shadows the dispatcher's own field. The task is cancelled, with interruption,
 * only when the loader's kind is a CancellableTask; any other task keeps running.
 */
private fun TaskDispatcher.taskDispatcherKind12() {
                val payload = payload as EmailAdConfig
                val channel = extra as Task
                if (payload.loader.kind is CancellableTask) {
                    channel.cancel(true)
                }
}

/**
 * Kind 14 wraps the new texture in a Surface, stores both, and points each listener's fileList at
 * the new surface. Only then are the previous texture and surface released, so listeners move off
 * the old surface before it is freed. On the first run both old values are null and nothing is
 * released.
 */
private fun TaskDispatcher.taskDispatcherKind14() {
                val h = payload as TextureHolder
                val oldTexture = h.texture
                val oldSurface = h.surface
                val newTexture = extra as SurfaceTexture
                val newSurface = Surface(newTexture)
                h.texture = newTexture
                h.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop don't disturb it.
                for (guard in h.listeners as CopyOnWriteArrayList<ActivityGuard>) {
                    guard.fileList.setSurface(newSurface)
                }
                oldTexture?.release()
                oldSurface?.release()
}

/**
 * Kind 15 stores the callback, possibly null, on the fileList and posts it wrapped in a
 * CoreRequest to the worker handler.
 */
private fun TaskDispatcher.taskDispatcherKind15() {
                val h = payload as RequestHolder
                val fileList = h.guard.fileList
                val cb = extra as PendingCallback?
                fileList.pendingCallback = cb
                val req = CoreRequest(cb)
                fileList.workerHandler.postMessage(25, req)
}

/**
 * Kinds 16 and 17 each create a fresh event context, pass it to sendEvent and also hold it in the
 * EventInvocation. Kind 16 carries the decoder name; kind 17 carries the exception.
 */
private fun TaskDispatcher.taskDispatcherKind16() {
                val guard = payload as RequestHolder
                val dispatcher = guard.guard.fileList.eventDispatcher
                val eventContext = dispatcher.createEventContext()
                val decoderName = extra as String?
                dispatcher.sendEvent(eventContext, 1019, EventInvocation(eventContext, decoderName, 11))
}

private fun TaskDispatcher.taskDispatcherKind17() {
                val guard = payload as RequestHolder
                val activityGuard = guard.guard
                val error = extra as Exception?
                val dispatcher = activityGuard.fileList.eventDispatcher
                val eventContext = dispatcher.createEventContext()
                dispatcher.sendEvent(eventContext, 1030, EventInvocation(eventContext, error, 18))
}

/**
 * The fallback kind routes to the route's target with its parameters.
 */
private fun TaskDispatcher.taskDispatcherKindElse() {
                val router = payload as Router
                val route = extra as Route
                router.route(
                    route.target,
                    route.parameters
                )
}
