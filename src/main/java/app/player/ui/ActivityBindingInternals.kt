/*
 * Packs several unrelated roles into one class: each constructor stores a `kind` tag and two
 * untyped slots, `first` and `second`, and each override casts those slots back to the types it
 * needs. The routes are a `Task` continuation that sends cached crash reports, a flow `collect`, a
 * stack-trace trimmer with a 1024-frame limit, a data-source factory, an insets handler that sets
 * padding and margins, and a state updater that posts to the main thread and settles a
 * `ResultFuture`. Each method works only on an instance built by the constructor that put its
 * expected types into the slots; any other instance fails with a `ClassCastException`.
 */
package app.player.ui

import androidx.lifecycle.u16e6_2
import androidx.lifecycle.ua39_2
import androidx.work.u172f_2
import androidx.work.u46f_2
import androidx.work.uab8_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.collect.CheckedCollector
import app.concurrent.ResultFuture
import app.flow.FlowSink
import app.flow.SourceFlow
import app.holder.ControllerHolder
import app.insets.InsetsListener
import app.insets.InsetsSnapshot
import app.layout.InitialPadding
import app.reports.TaskDispatcher
import app.settings.AppSettings
import app.shared.TaskState
import app.source.BaseSourceFactory
import app.text.EscapedStringBuilder
import app.threading.MainThreadPoster
import app.trace.ImportController
import app.trimming.FrameTrimmer
import app.viewutil.ViewDirection
import kotlin.coroutines.coroutineContext
import java.util.concurrent.ExecutorService

private class ActivityBindingInternals : u172f_2, SourceFlow, InsetsListener, StringPairReceiver {
    /**
     * Only `collect` reads this: 6 takes the start-action path, and every other value (0, 1 or 12)
     * takes the else branch.
     */
    private var kind: Int = 0
    private var first: Any? = null
    private var second: Any? = null
    /**
     * `first` must be set before `updateState` runs, because `updateState` casts `first`; the
     * constructor publishes the initial state right away.
     */
    constructor() {
                first = ua39_2()
                second = ResultFuture()
                updateState(u172f_2.а)
    }
    /**
     * Kind 1: the strategies are tried first, and the `FrameTrimmer` in `second` is the fallback
     * in `trimStackTrace`.
     */
    constructor(strategies: Array<ImportController>) {
        this.kind = 1
        this.first = strategies
        this.second = FrameTrimmer(12)
    }
    constructor(context: Context, factory: BaseSourceFactory) {
        this.kind = 0
        // Stores the application context, not the context that was passed in.
        this.first = context.applicationContext
        this.second = factory
    }
    constructor(action: suspend (CheckedCollector) -> Unit, upstream: SourceFlow) {
        this.kind = 6
        this.first = action
        this.second = upstream
    }
    /**
     * Here the slots are swapped compared with the other constructors: the executor goes in
     * `first` and the owner in `second`, which is the layout `then` depends on.
     */
    constructor(owner: com.moloco.sdk.acm.db.ud06_2, executor: ExecutorService) {
        this.kind = 12
        this.second = owner
        this.first = executor
    }
    override fun then(settings: Any?) : Task<Void> {
        // With null settings the task resolves at once with null and no reports are sent.
        if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }

        val owner = second as com.moloco.sdk.acm.db.ud06_2
        // `prepareSend` runs before `sendReports`, and `reportsHandled` is resolved only after
        // `sendReports` returns.
        TaskDispatcher.prepareSend(((owner.Գ as ControllerHolder).controller as TaskDispatcher))
        val holder = owner.Գ as ControllerHolder
        ((holder.controller as TaskDispatcher).reportSender).sendReports(first as ExecutorService, null)
        (holder.controller as TaskDispatcher).reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }
    override suspend fun collect(collector: FlowSink) {
        when (kind) {
            6 -> {
                val checked = CheckedCollector(collector, coroutineContext)
                // Run the start action first, then hand over to the upstream flow.
                try {
                    (first as suspend (CheckedCollector) -> Unit).invoke(checked)
                } finally {
                    // The release runs even if the action throws, but the upstream flow is
                    // collected only when the action finishes normally.
                    checked.releaseIntercepted()
                }
                (second as SourceFlow).collect(collector)
            }
            else -> {
                // Wraps the collector with mode 3 and the `second` slot, then collects the flow
                // held in `first` into that wrapper.
                val sink = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.ud06_2(
                    3,
                    collector,
                    second
                )
                (first as SourceFlow).collect(sink)
            }
        }
    }

    override fun trimStackTrace(
        stacktrace: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        // For example, 800 frames come back unchanged, while 2000 frames go to the strategy and
        // then to the `FrameTrimmer` if more than 1024 remain.
        if (stacktrace.size <= 1024) {
            return stacktrace
        }
        val initialTrimmed =
            this.first as Array<ImportController>
        var si = stacktrace
        // The range 0..0 runs once, so only the first strategy is ever tried.
        for (i in 0..(1 - 1)) {
            val step = initialTrimmed[i]
            if (si.size <= 1024) {
                break
            }
            si = step.trimStackTrace(stacktrace)
        }
        if (si.size > 1024) {
            si = (second as FrameTrimmer).trimStackTrace(si)
        }
        return si
    }

    override fun createDataSource(): StreamSource {
        val factory = (second as BaseSourceFactory).createDataSource()
        val context = first as Context
        return ContextStreamSource(context, factory)
    }
    /**
     * With each flag set and LTR layout, a start padding of 16 and a left inset of 24 give
     * `paddingLeft` 40; in RTL the left side uses `end` instead of `start`.
     */
    override fun applyInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
        val padding = second as InitialPadding
        val start = padding.start
        val dp = (first as com.moloco.sdk.internal.u1d4d_2)
        val source = insets.source
        val systemBars = source.getInsets(519)
        val gestures = source.getInsets(32)
        val behavior = (dp.ℑ as BottomSheetBehavior<*>)
        behavior.ѯ = systemBars.top
        val isRtl = ViewDirection.isRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        val padBottom = behavior.ᬅ
        if (padBottom) {
            val bottomInset = insets.bottomInset()
            behavior.Գ = bottomInset
            // The bottom inset is saved on `behavior` and added to the initial bottom padding.
            paddingBottom = bottomInset + padding.bottom
        }
        val end = padding.end
        if (behavior.ᦠ) {
            paddingLeft = (if (isRtl) end else start) + systemBars.left
        }
        if (behavior.ᗄ) {
            paddingRight = (if (!isRtl) end else start) + systemBars.right
        }
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Only re-apply the layout params when a margin actually changed.
        var marginsChanged = false
        if (behavior.ᱴ && layoutParams.leftMargin != systemBars.left) {
            layoutParams.leftMargin = systemBars.left
            marginsChanged = true
        }
        if (behavior.ᔢ && layoutParams.rightMargin != systemBars.right) {
            layoutParams.rightMargin = systemBars.right
            marginsChanged = true
        }
        if (behavior.ℑ && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top
            marginsChanged = true
        }
        if (marginsChanged) {
            v.layoutParams = layoutParams
        }
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val useGestures = dp.ᔢ
        if (useGestures) {
            behavior.ᕒ = gestures.bottom
        }
        // `behavior` is notified only when the bottom or the gesture value was updated.
        if (padBottom || useGestures) {
            behavior.ঽ()
        }
        // The insets are returned unchanged, so they stay available to other views.
        return insets
    }
    /**
     * Stores the new state for the main thread to read, and settles the future when the state is
     * terminal.
     */
    fun updateState(newState: TaskState) {
        val livePlayer = first as ua39_2
        // A main-thread post is only needed when no value was pending yet.
        val postNeeded = synchronized(livePlayer.Ἦ) {
            // The check is by identity against the sentinel, so a post is scheduled only for the
            // first of several quick updates.
            val nothingPending = livePlayer.ಗ === u16e6_2.ᱦ
            livePlayer.ಗ = newState
            nothingPending
        }
        if (postNeeded) {
            // The post happens outside the lock.
            MainThreadPoster.getInstance().post(livePlayer.ᣦ)
        }
        // `uab8_2` completes the future and `u46f_2` fails it with its cause; any other state only
        // updates the holder.
        if (newState is uab8_2) {
            (second as ResultFuture).complete(newState)
        } else if (newState is u46f_2) {
            (second as ResultFuture).fail(newState.Ἦ)
        }
    }
}
