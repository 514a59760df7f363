/*
 * A task carries three untyped arguments and a selector ᔢ, and run casts them as that selector
 * needs. Selectors 0 to 15, 21, 24 and 25 pass the arguments straight to one helper or listener.
 * Selector 17 and the fallback send analytics events, 20 refreshes the period queue tracker, 26
 * writes a state entry and refreshes its store, and 27 forwards a period event. Because the casts
 * happen only inside run, a wrong argument type throws ClassCastException when the task runs, not
 * when it is built.
 */
package io.bidmachine.media3.exoplayer.source.ads

import android.content.Context
import android.os.Handler
import android.view.SurfaceView
import android.view.ViewGroup
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.B6
import com.inmobi.media.Ca
import com.inmobi.media.Cd
import com.inmobi.media.Mc
import com.inmobi.media.Nd
import com.inmobi.media.Pc
import com.inmobi.media.Q0
import com.inmobi.media.Q5
import com.inmobi.media.Ya
import com.inmobi.media.d8
import com.inmobi.media.i2
import com.inmobi.media.ic
import com.inmobi.media.j8
import com.inmobi.media.mc
import com.inmobi.media.o2
import com.inmobi.media.x2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.common.VideoFrameProcessingException
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.exoplayer.video.VideoSink
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import io.bidmachine.util.Executable
import io.bidmachine.util.appintents.IntentUtilsKt
import org.json.JSONObject
import analyticsevents.AnalyticsEvent
import decoderreuse.DecoderReuseResult
import immutable.FrozenList
import immutable.FrozenListBuilder
import immutable.FrozenMap
import payload.CallbackPayload
import period.PeriodEventData
import period.PeriodEventListener
import period.PeriodId
import periodevents.PeriodEventDispatcher
import periodqueue.PeriodQueueTracker
import platform.PlatformInfo
import playback.AnalyticsQueueTask
import playback.MediaFormat
import playback.PlaybackEngine
import playback.PlaybackPeriod
import playerlistener.PlayerComponentListener
import statestore.StateEntry
import statestore.StateRequest
import statestore.StateSession

/**
 * The fields are read only in run, so running one instance again reads the targets' current state
 * again.
 */
private class u1d4d_2Internals(val mainParam: Any?, val altParam: Any?, val thirdParam: Any?, val ᔢ: Int) {
    /**
     * run works on the caller's thread and starts no other thread itself.
     */
    fun run() {
        when (ᔢ) {
            // In selectors 0 to 15 the receiver's position varies: in 7 and 9 the object of the
            // named class comes second or not at all, and 13 starts with a String.
            0 -> ServerSideAdInsertionMediaSource.Ἦ(mainParam as ServerSideAdInsertionMediaSource, altParam as FrozenMap, thirdParam as Timeline)
            1 -> CompositingVideoSinkProvider.u1fb3_2.Ἦ(mainParam as CompositingVideoSinkProvider.u1fb3_2, altParam as VideoSink.Listener, thirdParam as VideoSize)
            2 -> CompositingVideoSinkProvider.u1fb3_2.ᵍ(mainParam as CompositingVideoSinkProvider.u1fb3_2, altParam as VideoSink.Listener, thirdParam as VideoFrameProcessingException)
            3 -> VideoRendererEventListener.EventDispatcher.а(mainParam as VideoRendererEventListener.EventDispatcher, altParam as Format, thirdParam as DecoderReuseEvaluation)
            4 -> PlayerView.u1d4d_2.а(mainParam as PlayerView.u1d4d_2, altParam as SurfaceView, thirdParam as Runnable)
            5 -> BaseCompositeMeasurer.Ἦ(mainParam as BaseCompositeMeasurer, altParam as Handler, thirdParam as Runnable)
            6 -> Ca.a(mainParam as Ca, altParam as B6, thirdParam as JSONObject)
            7 -> Cd.a(mainParam as AdConfig.WebAssetCacheConfig, altParam as Cd, thirdParam as Context)
            8 -> Mc.a(mainParam as Q0, altParam as Mc, thirdParam as InMobiAdRequestStatus)
            // The JSONObject and the Error may be null and are passed on as null.
            9 -> Pc.b(mainParam as InMobiUnifiedIdInterface, altParam as JSONObject?, thirdParam as Error?)
            10 -> Q0.a(mainParam as Q0, altParam as Function0<Unit>, thirdParam as Function1<Int, Unit>)
            11 -> Q5.a(mainParam as Q5, altParam as Ya, thirdParam as Context)
            12 -> d8.a(mainParam as d8, altParam as j8, thirdParam as ViewGroup)
            13 -> ic.c(mainParam as String, altParam as Map<String, String>, thirdParam as mc)
            14 -> o2.a(mainParam as i2, altParam as o2, thirdParam as Handler)
            15 -> x2.a(mainParam as x2, altParam as ViewGroup, thirdParam as Nd)
            17 -> {
                mainParam as PlayerComponentListener
                val sdkLevel = PlatformInfo.sdkInt
                val engine = mainParam.host.engine
                val analytics = engine.analytics
                // The same event time is given to sendEvent and to the event it carries.
                val eventTime = analytics.readingPeriodEventTime()
                // Same path as the last branch, differing only in the 1009 event id and the
                // trailing 5.
                analytics.sendEvent(eventTime, 1009, AnalyticsEvent(eventTime, altParam as MediaFormat, thirdParam as DecoderReuseResult, 5))
            }
            20 -> {
                mainParam as AnalyticsQueueTask
                // The built list is copied into the tracker before use.
                val queue = (altParam as FrozenListBuilder).build()
                val analytics = mainParam.analytics
                val player = analytics.player
                val tracker = analytics.queueTracker
                // The queue is replaced on every run, so an empty build leaves the tracker with an
                // empty queue.
                tracker.queue = FrozenList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their earlier values.
                if (!queue.isEmpty()) {
                    // The head of the queue becomes the playing period; thirdParam is cast only
                    // here, so with an empty queue it is never checked.
                    tracker.playingPeriod = queue.get(0) as PeriodId
                    val readingPeriod = thirdParam as PeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is looked up only when none is set. Timelines are refreshed
                // every time.
                if (tracker.currentPeriod as PeriodId? == null) {
                    // Once set, the current period is not looked up again by this selector.
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as PlaybackPeriod?
                    )
                }
                // The player must be a PlaybackEngine, or this cast throws after the tracker has
                // already been updated.
                tracker.updateTimelines((player as PlaybackEngine).currentTimeline())
            }
            21 -> {
                thirdParam as Executable
                // thirdParam is cast first, so a wrong Executable fails before the other two
                // casts.
                IntentUtilsKt.Ἦ(
                    mainParam as Context,
                    altParam as String,
                    thirdParam
                )
            }
            24 -> {
                (mainParam as BiConsumer<String, CallbackPayload?>).accept(altParam as String, thirdParam as CallbackPayload?)
            }
            25 -> {
                SessionManager.а(mainParam as SessionManager, altParam as Context, thirdParam as PerfSession)
            }
            26 -> {
                // The holder's value must already be a StateSession.
                val holder = (mainParam as StateRequest).holder
                val tag = altParam as String
                val session = holder.value as StateSession
                // The tag is stored even when the entry has no value.
                session.tag = tag
                val entry = thirdParam as StateEntry
                val value = entry.value()
                val store = session.store
                // A null value skips the cache write and the dirty flag, but refresh still runs.
                if (value != null) {
                    val owner = store.owner
                    val key = entry.key()
                    // The entry's key and value go into the owner's cache map, and an existing key
                    // is overwritten.
                    owner.cache.map.put(key, value)
                    store.dirty = true
                }
                // The refresh runs on every path, whether or not anything was cached.
                store.refresh()
            }
            27 -> {
                val dispatcher = mainParam as PeriodEventDispatcher
                // The dispatcher's window index and period id are read at run time, not when the
                // task was built.
                val windowIndex = dispatcher.windowIndex
                val eventData = thirdParam as PeriodEventData
                (altParam as PeriodEventListener).onPeriodEvent(windowIndex, dispatcher.periodId as PeriodId?, eventData)
            }
            else -> {
                // Fallback for every other ᔢ. It sends event 1017 with 17.
                mainParam as PlayerComponentListener
                val sdkLevel = PlatformInfo.sdkInt
                val engine = mainParam.host.engine
                val analytics = engine.analytics
                // Example: ᔢ 16, 18, 19, 23 or 28 all land here, and mainParam must be a
                // PlayerComponentListener or the cast throws before any event is sent.
                val eventTime = analytics.readingPeriodEventTime()
                analytics.sendEvent(eventTime, 1017, AnalyticsEvent(eventTime, altParam as MediaFormat, thirdParam as DecoderReuseResult, 17))
            }
        }
    }
}
