package common

import android.app.Activity
import android.view.View

/** Kind 11: the PIN screen's back button. */
class ActivityClickAction(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> activity.onBackPressed()
        }
    }
}
