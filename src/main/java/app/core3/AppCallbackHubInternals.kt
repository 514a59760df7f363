/*
 * A single private class implements several callback interfaces, and the integer it is built with
 * picks which branch each interface method runs. The toggle method Ἦ does one of four things by
 * mode: mode 22 installs a crash handler and posts stored crash-shield reports, mode 23 gathers
 * stored error reports into a JSON array, mode 14 sets a monitor flag, and any other mode starts a
 * watchdog poll. Other methods look up an extractor constructor through reflection, hand out
 * component instances, and test four-byte frame ids. The rest rebuild playback and caption objects
 * from Bundles keyed by small integers written in base 36, and map cue or record inputs to values.
 * The methods share no state besides mode, so they can be called in any order.
 */
package app.core3

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.text.Layout

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar

import ads.AdSchedule
import analysis.ReportSender
import captions.Caption
import collect.ArrayFixedList
import collect.FixedList
import common.DataRecord
import components.ComponentProvider
import crash.CrashHandler
import cues.CueTiming
import errors.ErrorReport
import executors.DefaultExecutor
import extractors.Extractor
import graph.RequestFactory
import instrument.InstrumentReport
import media.MediaCallback
import monitor.MonitorState
import restore.BundleCreator
import serial.RecordSerializer
import shield.ShieldHandler
import signal.Signal
import signal.SignalListener
import sorting.ReportOrder
import suppliers.ExtractorConstructorSupplier
import tags.FramePredicate
import tracks.TrackGroup
import util.Checks
import watchdog.WatchdogScheduler
import watchdog.WatchdogStarter

import io.bidmachine.media3.extractor.text.CuesWithTiming

import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method other than evaluate and onSignal switches on mode, and a mode that a method does
 * not list falls into its else branch. For example, mode 5 passed to fromBundle builds a Caption,
 * and mode 0 passed to apply serializes a DataRecord. A wrong input type for the chosen mode fails
 * at that branch's cast.
 */
private class AppCallbackHubInternals(@JvmField val mode:Int):Mapper,
    FramePredicate,
    SignalListener,
    com.facebook.internal.u1286_2,
    ExtractorConstructorSupplier,
    BundleCreator,
    ComponentProvider,
    MediaCallback

{
    override fun onSignal(signal: Signal) {
        // Nothing to do.
    }

    // Modes 22, 23 and the default branch act only on true. Mode 14 passes the argument straight
    // into MonitorState.active, so false clears it.
    override fun Ἦ(enabled: Boolean) {
        when(mode){
            14-> {
                // When ShieldHandler.isCrashing reports MonitorState, the write is skipped.
                // Otherwise, any throwable from it goes to ShieldHandler.handleThrowable instead
                // of reaching the caller.
                if (!ShieldHandler.isCrashing(
                        MonitorState::class.java
                    )
                ) {
                    try {
                        MonitorState.active.set(enabled)
                    } catch (t: Throwable) {
                        ShieldHandler.handleThrowable(MonitorState::class.java, t)
                    }
                }
            }
            22->{
                if (enabled) {
                    // The lock makes the check and the install of CrashHandler.instance one step,
                    // so two concurrent enables cannot both install a handler. A second enable
                    // only logs a warning.
                    synchronized(CrashHandler.lock) {
                        if (com.facebook.u9bd_2.а()) {
                            ReportSender.sendAll()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("\u07dd.\u0430", "Already enabled!")
                        } else {
                            // The handler already in place is read first and passed to the
                            // CrashHandler constructor. The new instance then becomes the
                            // process-wide default.
                            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.instance = CrashHandler(previousHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                        }
                    }
                    // This report block and the setting of ShieldHandler.enabled run only when
                    // u15c9_2.а returns true for CrashShield. The crash handler above is installed
                    // either way.
                    if (com.facebook.internal.u15c9_2.а(com.facebook.internal.u19a0_2.CrashShield)) {
                        com.facebook.appevents.u1552_2.Ἦ = true
                        if (com.facebook.u9bd_2.а() && !com.facebook.internal.u57b_2.સ()) {
                            // Report files come from the directory that ӿ returns, filtered by
                            // u1308_2(5). A null directory yields an empty array, so no requests
                            // are built.
                            val files = com.moloco.sdk.internal.publisher.u9bd_2.ӿ()?.listFiles(
                                com.facebook.internal.u1308_2(5)
                            ) ?: arrayOf()
                            // One request per valid report.
                            val requests = buildList {
                                for (file in files) {
                                    // Each file is parsed into an InstrumentReport, and invalid
                                    // ones are skipped. A valid one becomes a JSON body with the
                                    // report text under "crash_shield".
                                    val report: InstrumentReport = com.facebook.applinks.u430_2.સ(file)
                                    if (report.isValid()) {
                                        val root: JSONObject = JSONObject()
                                        try {
                                            root.put("crash_shield", report.toString())
                                            // The request path is the string from u15c4_2.а()
                                            // followed by "/instruments", and u430_2(report, 1) is
                                            // the last argument. A JSONException while filling the
                                            // body drops only that report.
                                            add(
                                                RequestFactory.newPostRequest(
                                                    null,
                                                    String.format(
                                                        "%s/instruments",
                                                        *arrayOf<Any?>(com.facebook.u15c4_2.а())
                                                    ), root, com.facebook.u430_2(
                                                        report,
                                                        1
                                                    )
                                                )
                                            )
                                        } catch (_: JSONException) {
                                        }
                                    }
                                }
                            }
                            // All requests go out together as one batch, which u16a0_2.ᵍ receives
                            // first and which then runs on the executor from u15c4_2.ᵍ(). Nothing
                            // is sent when no file produced a request.
                            if (requests.isNotEmpty()) {
                                val batch = com.facebook.u4ff_2(requests)
                                com.facebook.internal.u16a0_2.ᵍ(batch)
                                com.facebook.u1319_2(batch).executeOnExecutor(com.facebook.u15c4_2.ᵍ())
                            }
                        }
                        ShieldHandler.enabled = true
                    }
                    com.facebook.internal.u15c9_2.а(com.facebook.internal.u19a0_2.ThreadCheck)
                }
            }
            23->{
                if (enabled) {
                    // Mode 23 does nothing on false. On true it runs only when u9bd_2.а() is true
                    // and u57b_2.સ() is false, the same gate mode 22 uses for its reports.
                    if (com.facebook.u9bd_2.а() && !com.facebook.internal.u57b_2.સ()) {
                        val reportDir = com.moloco.sdk.internal.publisher.u9bd_2.ӿ()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // The filter here is u1308_2(6), against u1308_2(5) in mode 22,
                            // applied to the same directory.
                            reportDir.listFiles(com.facebook.internal.u1308_2(6))
                        }
                        val reports: ArrayList<ErrorReport> = ArrayList()
                        for (file in files) {
                            val report = ErrorReport()
                            val name = file.name
                            report.filename = name
                            // The JSON is looked up by file name. When ᚠ returns null, the report
                            // keeps whatever timestamp and message ErrorReport starts with.
                            val json = com.moloco.sdk.internal.publisher.u9bd_2.ᚠ(name)
                            if (json != null) {
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            // A report is kept only when both fields are non-null. optString with
                            // a null fallback returns null when "error_message" is absent, so such
                            // files are dropped.
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Reports are sorted with ReportOrder(12) before the cap, so this order
                        // decides which reports stay when there are more than 1000.
                        kotlin.collections.u9bd_2.ኆ(reports, ReportOrder(12))
                        val array = JSONArray()
                        var i = 0
                        // At most 1000 reports are sent.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The array goes to ߌ under the name "error_reports". The third argument,
                        // u430_2(reports, 2), is built from the full sorted list, including any
                        // reports past the first 1000.
                        com.moloco.sdk.internal.publisher.u9bd_2.ߌ(
                            "error_reports",
                            array,
                            com.facebook.u430_2(reports, 2)
                        )
                    }
                }
            }
            else->{
                // Any mode other than 14, 22 and 23 starts the watchdog. Synchronizing on the
                // WatchdogStarter class serializes concurrent enables, and each return below
                // leaves Ἦ without scheduling anything.
                if(enabled){
                    val c = WatchdogStarter::class.java
                    synchronized(c) {
                        if (ShieldHandler.isCrashing(
                                c
                            )
                        ) {
                            return
                        }
                        try {
                            // getAndSet(true) lets only the first enable past this point. Later
                            // calls see true and return, so the task is not scheduled again while
                            // started stays true.
                            if (WatchdogStarter.started.getAndSet(true)) {
                                return
                            }
                            if (com.facebook.u9bd_2.а()) {
                                WatchdogStarter.onSdkReady()
                            }
                            if (!ShieldHandler.isCrashing(
                                    WatchdogScheduler::class.java
                                )
                            ) {
                                try {
                                    // checkTask runs at once, with delay 0, and then every 500 ms
                                    // on WatchdogScheduler.executor. For example, by 2 s it has
                                    // started five times, at 0, 500, 1000, 1500 and 2000 ms.
                                    WatchdogScheduler.executor.scheduleAtFixedRate(
                                        WatchdogScheduler.checkTask,
                                        0,
                                        500,
                                        TimeUnit.MILLISECONDS
                                    )
                                } catch (t: Throwable) {
                                    ShieldHandler.handleThrowable(
                                        WatchdogScheduler::class.java,
                                        t
                                    )
                                }
                            }
                        } catch (t: Throwable) {
                            // A throwable from the start sequence is reported against
                            // WatchdogStarter. started may already be true at that point, so a
                            // later enable returns at the getAndSet check.
                            ShieldHandler.handleThrowable(c, t)
                        }
                    }
                }
            }
        }
    }


    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    // Both lookups use reflection, so a missing class throws ClassNotFoundException to the caller,
    // as declared. Mode 10 returns the FLAC extractor's int constructor only when
    // FlacLibrary.isAvailable() returns Boolean.TRUE; otherwise it reaches the null at the end.
    override fun createExtractorConstructor(): Constructor<out Extractor>? {

        when(mode){
            10->{
                if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
                }
            }
            else->{
                // Every mode other than 10 asks for the no-argument MidiExtractor constructor and
                // never reaches the null return.
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
            }
        }
        return null
    }

    // Only mode 19 reads the container. Modes 25, 26 and 27 each return a different
    // ExecutorsRegistrar field, and the cast fails if the value is not a ScheduledExecutorService.
    // Any other mode returns DefaultExecutor.INSTANCE.
    override fun provide(container: com.google.firebase.messaging.u15c4_2): Any? {
        when(mode){
            19->{
                return FirebasePerfRegistrar.Ἦ(container)
            }
            25->{
                return ExecutorsRegistrar.Ἦ.get() as ScheduledExecutorService
            }
            26->{
                return ExecutorsRegistrar.ᵍ.get() as ScheduledExecutorService
            }
            27->{
                return ExecutorsRegistrar.а.get() as ScheduledExecutorService
            }
            else->{
                return DefaultExecutor.INSTANCE

            }

        }
    }

    // Matches the COMM and MLLT frame ids; with version 2 the last id byte is not checked.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Example: evaluate(3, 67, 79, 77, 65) is false because id3 is not 77, while evaluate(2,
        // 67, 79, 77, 65) is true. Any id0 other than 67 or 77 gives false at once.
        return when(id0) {
            67-> (id1==79&&id2==77&&(id3==77||majorVersion==2))
            77->(id1==76&&id2==76&&(id3==84||majorVersion==2))
            else  -> false
        }
    }

    // Every key is Integer.toString(n, 36), so indexes 0 to 9 are the strings "0" to "9" and 10 to
    // 16 are "a" to "g"; for example, index 13 is "d". An absent key takes the default given in
    // its getter.
    override fun fromBundle(bundle: Bundle): Restorable? {
        when(mode){
            0->{
                // Mode 0 accepts only a bundle whose "0" entry is 2, which Checks.checkArgument
                // tests. If "2" is left at its -1.0f default, the one-argument StarScore is built.
                // For example, {"0": 2, "1": 4} gives StarScore(4), and adding "2": 0.5 gives
                // StarScore(4, 0.5).
                val videoScalingMode = bundle.getInt(Integer.toString(0, 36), -1)
                Checks.checkArgument(videoScalingMode == 2)
                val scaleModeInt = bundle.getInt(Integer.toString(1, 36), 5)
                val scaleX = bundle.getFloat(
                    Integer.toString(2, 36),
                    -1.0f
                )
                return if (scaleX == -1.0f) {
                    StarScore(
                        scaleModeInt
                    )
                } else {
                    StarScore(
                        scaleModeInt,
                        scaleX
                    )
                }
            }
            1->{
                val primaryTrackType = bundle.getInt(
                    Integer.toString(0, 36),
                    -1
                )
                // Mode 1 requires 3 under "0". Key "2" is read only when "1" is true, so {"0": 3,
                // "2": true} without "1" still yields ThumbScore().
                Checks.checkArgument(primaryTrackType == 3)
                val usePrimaryTrackSelection = bundle.getBoolean(
                    Integer.toString(1, 36),
                    false
                )
                return if (usePrimaryTrackSelection) {
                    ThumbScore(
                        bundle.getBoolean(
                            Integer.toString(2, 36),
                            false
                        )
                    )
                } else {
                    ThumbScore()
                }
            }
            2->{
                val windowIndex = bundle.getInt(Integer.toString(0, 36), 0)
                // Absent entries default to index 0, the large negative duration, position 0 and
                // placeholder false, which is what Bundle.getBoolean returns for a missing key.
                // The first two arguments to set are always null.
                val durationUs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L)
                val positionUs = bundle.getLong(Integer.toString(2, 36), 0L)
                val placeholder = bundle.getBoolean(Integer.toString(3, 36))
                val adBundle = bundle.getBundle(Integer.toString(4, 36))
                // A nested bundle under "4" is rebuilt through AdSchedule.CREATOR. Without it, the
                // period uses AdSchedule.NONE.
                val adSchedule = if (adBundle != null) {
                    AdSchedule.CREATOR.fromBundle(adBundle) as AdSchedule
                } else {
                    AdSchedule.NONE
                }
                val period = PlaybackPeriod()
                period.set(null, null, windowIndex, durationUs, positionUs, adSchedule, placeholder)
                return period
            }
            3->{
                // Mode 3 does not read key "0". The media entry under "1" and the live settings
                // under "7" are nested bundles, and each is null when absent.
                val entryBundle = bundle.getBundle(Integer.toString(1, 36))
                val mediaEntry = if (entryBundle != null) {
                    MediaEntry.CREATOR.fromBundle(entryBundle) as MediaEntry
                } else {
                    null
                }
                val presentationStartMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L)
                val windowStartMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L)
                val clockOffsetMs = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L)
                val seekable = bundle.getBoolean(Integer.toString(5, 36), false)
                val dynamic = bundle.getBoolean(Integer.toString(6, 36), false)
                val liveBundle = bundle.getBundle(Integer.toString(7, 36))
                val liveSettings = if (liveBundle != null) {
                    // The nested live bundle uses indexes 0 to 4 for its own three longs and two
                    // floats, apart from the outer keys.
                    LiveSettings(
                        liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                        liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                        liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                        liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                        liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f)
                    )
                } else {
                    null
                }
                val placeholder = bundle.getBoolean(Integer.toString(8, 36), false)
                val defaultPositionUs = bundle.getLong(Integer.toString(9, 36), 0L)
                val durationUs = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(Integer.toString(11, 36), 0)
                val lastPeriodIndex = bundle.getInt(Integer.toString(12, 36), 0)
                val positionInFirstPeriodUs = bundle.getLong(Integer.toString(13, 36), 0L)
                // set takes no placeholder argument, so the flag from key "8" is assigned to the
                // window after set runs. PlaybackWindow.DEFAULT_UID is the uid in every case.
                val window = PlaybackWindow()
                window.set(
                    PlaybackWindow.DEFAULT_UID, mediaEntry, null,
                    presentationStartMs, windowStartMs, clockOffsetMs,
                    seekable, dynamic, liveSettings,
                    defaultPositionUs, durationUs,
                    firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs
                )
                window.placeholder = placeholder
                return window

            }
            4->{
                // Mode 4 needs the nested track bundle under "0"; without it, !! throws a
                // NullPointerException. Inside that bundle, "0" holds the format bundles and "1"
                // the group's string, which defaults to empty.
                val tracksBundle: Bundle = bundle.getBundle(Integer.toString(0, 36))!!
                val formatBundles = tracksBundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val trackGroups: FixedList<*> = if (formatBundles == null) {
                    ArrayFixedList.EMPTY
                } else {
                    Checks.fromBundleList(
                        TrackFormat.CREATOR,
                        formatBundles
                    )
                }
                val tracks = TrackGroup(
                    tracksBundle.getString(
                        Integer.toString(
                            1,
                            36
                        ), ""
                    ), *trackGroups.toArray(arrayOf<TrackFormat>())
                )
                val trackTypeSupport = bundle.getIntArray(Integer.toString(
                    1, 36))
                // Missing arrays are sized by tracks.length. For a length of 3 with no "1" or "3"
                // entry, the support array is [0, 0, 0] and the force-enable states are [false,
                // false, false]. Key "2" is not read.
                val trackTypeSupportNonNull = if (trackTypeSupport != null) {
                    trackTypeSupport
                } else {
                    IntArray(tracks.length)
                }
                val trackForceEnableStates = bundle.getBooleanArray(
                    Integer.toString(
                        3,
                        36
                    )
                )
                val trackForceEnableStatesNonNull = if (trackForceEnableStates != null) {
                    trackForceEnableStates
                } else {
                    BooleanArray(tracks.length)
                }

                val rendererDisabled = bundle.getBoolean(
                    Integer.toString(4, 36),
                    false
                )

                val exoParam = TrackGroupInfo(
                    tracks,
                    rendererDisabled,
                    trackTypeSupportNonNull,
                    trackForceEnableStatesNonNull
                )
                return exoParam

            }
            else->{
                // The else branch rebuilds a Caption. Fields stored in pairs are read only when
                // both keys exist; otherwise both take their defaults together.
                val textString: CharSequence? = bundle.getCharSequence(Integer.toString(0, 36))
                val alignment: Layout.Alignment? = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
                val textAlignment: Layout.Alignment? = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
                val bitmap: Bitmap? = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
                val line: Float
                val lineType: Int
                // Line "4" and its type "5" go together. A bundle that holds "4" but not "5"
                // yields line -3.4028235E38f and lineType Int.MIN_VALUE, not the stored line.
                if (bundle.containsKey(Integer.toString(4, 36))
                    && bundle.containsKey(
                        Integer.toString(5, 36)
                    )
                ) {
                    line = bundle.getFloat(Integer.toString(4, 36))
                    lineType = bundle.getInt(Integer.toString(5, 36))
                } else {
                    lineType = Int.MIN_VALUE
                    line = -3.4028235E38f
                }
                val lineAnchor: Int =
                    if (bundle.containsKey(Integer.toString(6, 36))) {
                        bundle.getInt(Integer.toString(6, 36))
                    } else {
                        Int.MIN_VALUE
                    }
                val position: Float =
                    if (bundle.containsKey(Integer.toString(7, 36))) {
                        bundle.getFloat(Integer.toString(7, 36))
                    } else {
                        -3.4028235E38f
                    }
                val positionAnchor: Int =
                    if (bundle.containsKey(Integer.toString(8, 36))) {
                        bundle.getInt(Integer.toString(8, 36))
                    } else {
                        Int.MIN_VALUE
                    }
                val textSize: Float
                val textSizeType: Int
                // Text size is stored under "a" and its type under "9". As with the line, both
                // must be present, or both fall back.
                if (bundle.containsKey(Integer.toString(10, 36))
                    && bundle.containsKey(Integer.toString(9, 36))
                ) {
                    textSize = bundle.getFloat(Integer.toString(10, 36))
                    textSizeType = bundle.getInt(Integer.toString(9, 36))
                } else {
                    textSizeType = Int.MIN_VALUE
                    textSize = -3.4028235E38f
                }
                val size: Float =
                    if (bundle.containsKey(Integer.toString(11, 36))) {
                        bundle.getFloat(Integer.toString(11, 36))
                    } else {
                        -3.4028235E38f
                    }
                val height: Float =
                    if (bundle.containsKey(Integer.toString(12, 36))) {
                        bundle.getFloat(Integer.toString(12, 36))
                    } else {
                        -3.4028235E38f
                    }
                val windowColor: Int
                var windowColorSet = true
                // windowColorSet records whether "d" was present, because a stored -16777216 looks
                // the same as the default.
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    windowColor = bundle.getInt(Integer.toString(13, 36))
                } else {
                    windowColor = -16777216
                    windowColorSet = false
                }
                // Only true when the flag is stored and a window color was given.
                val hasBackgroundColor = if (!bundle.getBoolean(Integer.toString(14, 36), false)) {
                    false
                } else {
                    windowColorSet
                }
                val verticalType: Int =
                    if (bundle.containsKey(Integer.toString(15, 36))) {
                        bundle.getInt(Integer.toString(15, 36))
                    } else {
                        Int.MIN_VALUE
                    }
                // Shear under "g" defaults to 0.0f, while the other floats fall back to
                // -3.4028235E38f.
                val shearDegrees: Float =
                    if (bundle.containsKey(Integer.toString(16, 36))) {
                        bundle.getFloat(Integer.toString(16, 36))
                    } else {
                        0.0f
                    }
                return Caption(
                    textString, alignment, textAlignment, bitmap,
                    line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size,
                    height, hasBackgroundColor, windowColor, verticalType,
                    shearDegrees
                )
            }

        }
    }

    // Modes 5 and 6 take a CuesWithTiming and return its start time or its duration through
    // CueTiming. Every other mode serializes a DataRecord with RecordSerializer.instance and
    // returns the text as UTF-8 bytes.
    override fun apply(input: Any): Any? {
        when(mode){
            5->{
                return CueTiming.startTimeOf(input as CuesWithTiming)


            }
            6->{
                return CueTiming.durationOf(
                    input as CuesWithTiming
                )
            }
            else->{
                return RecordSerializer.instance.serialize(input as DataRecord).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }
}
