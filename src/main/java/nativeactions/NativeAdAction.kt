package nativeactions

import android.view.View
import app.player.nativeview.NativePlayPauseController

/** Clicks of the pause-screen native ad. Kind 2: its close button hides it. */
class NativeAdAction(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as NativePlayPauseController).hide()
        }
    }
}
