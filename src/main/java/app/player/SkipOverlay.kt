/*
 * Flashes a forward or rewind indicator, styled for a dark or light background, and logs the
 * direction.
 */
package app.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.SwitchRunnable
import controls.ActionBinding
import app.core.Analytics
import com.lite.tera.iplayerbox.R

class SkipOverlay(
    val context: Context,
    val binding: ActionBinding,
) {

    /**
     * The handler is bound to the main looper, so hideRunnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val hideRunnable = SwitchRunnable(this, 16)

    fun show(forward: Boolean, darkBackground: Boolean) {
        // Each call cancels the pending hideRunnable and reposts it 1000 ms later, so rapid calls
        // run it only once, one second after the last.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 1000L)
        (binding.root as LinearLayout).visibility = View.VISIBLE
        (binding.icon as ImageView).setImageResource(
            if (forward) R.mipmap.ic_video_forward else R.mipmap.ic_video_rewind
        )
        (binding.root as LinearLayout).setBackgroundResource(
            if (darkBackground) R.drawable.shape_video_ctr_bg else R.drawable.shape_video_ctr_white_bg
        )
        (binding.label as TextView).setText(
            if (forward) R.string.t_forward_10 else R.string.t_rewind_10
        )
        // An analytics event is logged on every call, with one name per direction.
        if (forward) {
            Analytics.logEvent("play_forword_and", null)
        } else {
            Analytics.logEvent("play_rewind_and", null)
        }
    }
}
