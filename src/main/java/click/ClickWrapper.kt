package click

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration

/**
 * Tells taps apart for [action]: a second tap within the double-tap timeout gives 2, a lone tap
 * gives 1 once that timeout has passed.
 */
class ClickWrapper(val action: (Any?) -> Any?) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var pending = false
    private val single = Runnable { pending = false; action(1) }

    override fun onClick(v: View?) {
        handler.removeCallbacks(single)
        if (pending) {
            pending = false
            action(2)
        } else {
            pending = true
            handler.postDelayed(single, ViewConfiguration.getDoubleTapTimeout().toLong())
        }
    }
}
