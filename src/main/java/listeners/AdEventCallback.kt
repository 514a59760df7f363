package listeners

import android.app.Activity

/** Kind 4: the ad shown in a CustomRenderActivity covered it (its click-through opened), so the screen closes. */
class AdEventCallback(val kind: Int, val activity: Activity, val ad: Any?) : Runnable {
    override fun run() = activity.finish()
}
