package ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quadevik.player.app.base.BaseMvpActivity
import app.core.Analytics

// Kind 0 records the view height once; any other kind shows the soft keyboard for the view.
class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val p = BaseMvpActivity.DEFAULT_FLAG
                // Written only while the cached value is zero, so the first nonzero height is
                // kept.
                if (Analytics.cachedHeight == 0) {
                    Analytics.cachedHeight = view.height
                }
            }

            else -> {
                val imm = androidx.core.content.ContextCompat.getSystemService(
                    view.context, InputMethodManager::class.java
                )
                // Flag 1 is SHOW_IMPLICIT, and the service lookup is asserted non-null.
                imm!!.showSoftInput(view, 1)
            }
        }
    }
}
