package io.bidmachine.media3.exoplayer.source.ads

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.ViewGroup

import com.bumptech.glide.u1bc7_2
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
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.db.AppDatabase_Impl
import com.thinkup.core.api.TUSDK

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

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import analyticsevents.AnalyticsEvent

import com.quadevik.player.app.db.DatabaseHolder

import decoderreuse.DecoderReuseResult

import app.video.VideoInfo

import fileutil.FileHelper

import immutable.FrozenList
import immutable.FrozenListBuilder
import immutable.FrozenMap

import importresult.ImportResultTask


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

import sdkinit.SdkInitCallback

import app.video.VideoFinder as SniffSession
import app.video.VideoInfo as SniffedVideo
import app.video.PageVideos as VideoSniffer

import statestore.StateEntry
import statestore.StateRequest
import statestore.StateSession

import stringpair.StringPairReceiver

import tablist.TabbedListPresenter
import tablist.TabbedListView

import app.browser.BrowserController as TaskRunner
import app.browser.BrowserUiUpdater as TaskRunnerAction

import videoimport.ImportListener

/**
 * Runs one call chosen by ᔢ. ℑ, Գ and ѯ are cast inside each case, so a wrong argument type shows
 * up as ClassCastException when run, not when constructed. Any ᔢ above 28 takes the last branch.
 */
class u1d4d_2(
    @JvmField val ℑ: Any?,
    @JvmField val Գ: Any?,
    @JvmField val ѯ: Any?,
    @JvmField val ᔢ: Int
) : Runnable {
    override fun run() {
        val thirdParam = ѯ
        val altParam = Գ
        val mainParam = ℑ
        when (ᔢ) {
            0 -> ServerSideAdInsertionMediaSource.Ἦ(mainParam as ServerSideAdInsertionMediaSource, altParam as FrozenMap, thirdParam as Timeline)
            1 -> CompositingVideoSinkProvider.u1fb3_2.Ἦ(mainParam as CompositingVideoSinkProvider.u1fb3_2, altParam as VideoSink.Listener, thirdParam as VideoSize)
            2 -> CompositingVideoSinkProvider.u1fb3_2.ᵍ(mainParam as CompositingVideoSinkProvider.u1fb3_2, altParam as VideoSink.Listener, thirdParam as VideoFrameProcessingException)
            3 -> VideoRendererEventListener.EventDispatcher.а(mainParam as VideoRendererEventListener.EventDispatcher, altParam as Format, thirdParam as DecoderReuseEvaluation)
            4 -> PlayerView.u1d4d_2.а(mainParam as PlayerView.u1d4d_2, altParam as SurfaceView, thirdParam as Runnable)
            5 -> BaseCompositeMeasurer.Ἦ(mainParam as BaseCompositeMeasurer, altParam as Handler, thirdParam as Runnable)
            6 -> Ca.a(mainParam as Ca, altParam as B6, thirdParam as JSONObject)
            7 -> Cd.a(mainParam as AdConfig.WebAssetCacheConfig, altParam as Cd, thirdParam as Context)
            8 -> Mc.a(mainParam as Q0, altParam as Mc, thirdParam as InMobiAdRequestStatus)
            9 -> Pc.b(mainParam as InMobiUnifiedIdInterface, altParam as JSONObject?, thirdParam as Error?)
            10 -> Q0.a(mainParam as Q0, altParam as Function0<Unit>, thirdParam as Function1<Int, Unit>)
            11 -> Q5.a(mainParam as Q5, altParam as Ya, thirdParam as Context)
            12 -> d8.a(mainParam as d8, altParam as j8, thirdParam as ViewGroup)
            13 -> ic.c(mainParam as String, altParam as Map<String, String>, thirdParam as mc)
            14 -> o2.a(mainParam as i2, altParam as o2, thirdParam as Handler)
            15 -> x2.a(mainParam as x2, altParam as ViewGroup, thirdParam as Nd)
            16 -> {
                val activity = mainParam as Activity
                val uri = altParam as Uri

                val listener = thirdParam as ImportListener
                // Result codes are posted to the main thread: 0 when the copy fails, 1 after the
                // row step, and 2 on any exception.
                try {
                    val safFileStr = uri.toString()
                    val cacheDir = u1bc7_2.ኆ(activity, safFileStr)
                    val file = if (FileHelper.copyUriToFile(
                            activity,
                            cacheDir,
                            uri
                        )
                    ) cacheDir else {
                        val handler = TheApplicationLite.mainHandler
                        handler.post(ImportResultTask(listener, 0))
                        // Returning here skips both the metadata query and the insert.
                        return
                    }
                    // A null cursor or an empty result ends the import without posting any result.
                    activity.contentResolver.query(uri, null, null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // A missing duration column yields 0 instead of failing the
                                // import. Size below is handled the same way.
                                val duration = try {
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0L
                                }
                                val name = u1bc7_2.က(
                                    cursor,
                                    MediaStore.Video.VideoColumns.DISPLAY_NAME
                                )
                                val resolution =
                                    u1bc7_2.က(cursor, MediaStore.Video.VideoColumns.RESOLUTION)
                                val size = try {
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0L
                                }
                                val app = TheApplicationLite.instance
                                // A name that is already stored gets the current time appended
                                val namePref =
                                    if ((DatabaseHolder.getDatabase()?.importDataDao()?.countByName(name) ?: 0) > 0) "$name(${System.currentTimeMillis()})" else name
                                // A null database counts as no match, so the plain name is used.
                                // The stored duration is the column value times 1000, so 90
                                // becomes 90000.
                                val tableVideoInfo =
                                    VideoInfo(
                                        0,
                                        file.absolutePath,
                                        namePref,
                                        size,
                                        duration * 1000,
                                        resolution,
                                        System.currentTimeMillis()
                                    )
                                // Without a DAO no row is written, yet result 1 is still posted.
                                val videoDao = DatabaseHolder.getDatabase()?.importDataDao()
                                if (videoDao != null) {
                                    val database = videoDao.database as AppDatabase_Impl
                                    // Must run off the main thread. The row commits only if
                                    // markTransactionSuccessful is reached, and endTransaction in
                                    // finally closes the transaction either way.
                                    database.assertNotMainThread()
                                    database.beginTransaction()
                                    try {
                                        videoDao.insertAdapter.insert(arrayOf(tableVideoInfo))
                                        database.setTransactionSuccessful()
                                    } finally {
                                        database.endTransaction()
                                    }
                                }
                                val handler = TheApplicationLite.mainHandler
                                handler.post(ImportResultTask(listener, 1))
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val handler = TheApplicationLite.mainHandler
                    // Exceptions from the copy, the query or the insert all end here and post 2.
                    handler.post(ImportResultTask(listener, 2))
                }
            }
            17 -> {
                mainParam as PlayerComponentListener
                val sdkLevel = PlatformInfo.sdkInt
                val engine = mainParam.host.engine
                val analytics = engine.analytics
                val eventTime = analytics.readingPeriodEventTime()
                // Same path as the last branch, differing only in the 1009 event id and the
                // trailing 5.
                analytics.sendEvent(eventTime, 1009, AnalyticsEvent(eventTime, altParam as MediaFormat, thirdParam as DecoderReuseResult, 5))
            }
            18 -> {
                mainParam as TabbedListPresenter
                val presenter = mainParam
                // ᣦ() is read again before each call, so a null view skips only that one step.
                val listView = presenter.ᣦ() as TabbedListView?
                val firstList = altParam as List<*>
                val secondList = thirdParam as List<*>
                if (listView != null) {
                    listView.setTabCount(0, firstList.size)
                    listView.setTabCount(1, secondList.size)
                }
                // The second tab is chosen when only it has entries
                val selectedTab = if (firstList.isEmpty() && !secondList.isEmpty()) 1 else 0
                val selectView = presenter.ᣦ() as TabbedListView?
                selectView?.selectTab(selectedTab)
                // The chosen tab index is passed as the middle argument of showLists.
                if (selectedTab != 0) {
                    val showView = presenter.ᣦ() as TabbedListView?
                    showView?.showLists(firstList, 1, secondList)
                } else {
                    val showView = presenter.ᣦ() as TabbedListView?
                    showView?.showLists(firstList, 0, secondList)
                }
            }
            19 -> {
                TUSDK.init(
                    mainParam as TheApplicationLite,
                    "YOUR_APP_ID",
                    "YOUR_APP_KEY"
                )
                altParam as com.moloco.sdk.internal.u1f2e_2
                // Flag а on Գ is set, and the callback gets true, once init returns.
                altParam.а = true
                (thirdParam as SdkInitCallback).invoke(true)
            }
            20 -> {
                mainParam as AnalyticsQueueTask
                // The built list is copied into the tracker before use.
                val queue = (altParam as FrozenListBuilder).build()
                val analytics = mainParam.analytics
                val player = analytics.player
                val tracker = analytics.queueTracker
                tracker.queue = FrozenList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their earlier values.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId
                    val readingPeriod = thirdParam as PeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is looked up only when none is set. Timelines are refreshed
                // every time.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as PlaybackPeriod?
                    )
                }
                tracker.updateTimelines((player as PlaybackEngine).currentTimeline())
            }
            21 -> {
                thirdParam as Executable
                IntentUtilsKt.Ἦ(
                    mainParam as Context,
                    altParam as String,
                    thirdParam
                )
            }
            22 -> {
                mainParam as SniffSession
                if (mainParam.listener != null) {
                    // The listener has no work to do with the sniffed video here
                    val videoSniffer = (thirdParam as Ref.ObjectRef<*>).element as VideoSniffer
                    val video = altParam as SniffedVideo
                }
            }
            23 -> {
                mainParam as SniffSession
                val listener = mainParam.listener
                if (listener != null) {
                    altParam as SniffedVideo
                    thirdParam as VideoSniffer
                    // Nothing is posted when the session has no listener. Otherwise the action
                    // built with 1 runs on the listener's task runner.
                    val taskRunner = listener.target as TaskRunner
                    val timeOutAction = TaskRunnerAction(taskRunner, 1)
                    taskRunner.postUiTask(timeOutAction)
                }
            }
            24 -> {
                (mainParam as BiConsumer<String, CallbackPayload?>).accept(altParam as String, thirdParam as CallbackPayload?)
            }
            25 -> {
                SessionManager.а(mainParam as SessionManager, altParam as Context, thirdParam as PerfSession)
            }
            26 -> {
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
                    owner.cache.map.put(key, value)
                    store.dirty = true
                }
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
            28 -> {
                mainParam as StringPairReceiver
                mainParam.receive(altParam as String, thirdParam as String)
            }
            else -> {
                // Fallback for every other ᔢ. It sends event 1017 with 17.
                mainParam as PlayerComponentListener
                val sdkLevel = PlatformInfo.sdkInt
                val engine = mainParam.host.engine
                val analytics = engine.analytics
                val eventTime = analytics.readingPeriodEventTime()
                analytics.sendEvent(eventTime, 1017, AnalyticsEvent(eventTime, altParam as MediaFormat, thirdParam as DecoderReuseResult, 17))
            }
        }
    }
}
