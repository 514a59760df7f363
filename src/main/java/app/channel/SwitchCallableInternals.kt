package app.channel

import android.view.View
import app.ads.AdUnit
import app.common.ObjectHolder
import app.databinding.ListScreenBinding
import app.render.RenderTask
import app.share.ShareRunnable
import com.quadevik.player.ad.CustomRenderActivity
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import app.core.releaseIfIdle

// SwitchCallable kinds 2 and else, set aside verbatim: no program code constructs them, and the
// classes they run (app.share.ShareRunnable, app.render.RenderTask, app.common.ObjectHolder) are
// in no form in the tree; the else kind also compares the String AdUnit.adType with 1.
private fun switchCallableKinds2AndElse(kind: Int, receiver: Any?, payload: Any?) {
        when (kind) {
            2 -> {
                val binding = receiver as ListScreenBinding
                val activity = payload as LpShareReceiveActivityLite
                // Posting defers the runnable until the root view's message queue reaches it,
                // after the current work finishes.
                binding.root.post(ShareRunnable(activity, 24))
            }

            else -> {
                val activity = receiver as CustomRenderActivity
                // Only ad type 1 hides the countdown and schedules the render task.
                if (((payload as ObjectHolder).value as AdUnit).adType == 1) {
                    activity.adSubscription.releaseIfIdle()
                    activity.binding.vCountDown.visibility = View.GONE
                    // The render task runs 1000 ms later.
                    activity.binding.root.postDelayed(RenderTask(activity, 21), 1000L)
                }
            }
        }
}
