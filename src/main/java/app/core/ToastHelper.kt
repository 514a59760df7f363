/*
 * Shows a custom toast built from a string resource, but only when a tracked activity exists, is
 * not destroyed, and at least one activity is visible.
 */
package app.core

import android.widget.Toast
import com.quadevik.player.app.TheApplicationLite
import lifecycle.ActivityTracker

object ToastHelper {

    var lastToastTimeMillis: Long = 0L

    fun showToast(resId: Int, checkVisible: Boolean) {
        val activity = ActivityTracker.activityRef?.get() ?: return
        if (activity.isDestroyed) return
        if (ActivityTracker.visibleCount <= 0) return
        // With checkVisible false, the toast is suppressed while the video play screen is in
        // front.
        if (!checkVisible && activity.javaClass.canonicalName == "com.quadevik.player.pcore.LpVideoPlayActivityLite") return

        val app = TheApplicationLite.instance ?: return
        val message = app.resources.getString(resId)
        val view = ToastView(message)
        val appLite = TheApplicationLite.instance ?: return
        val toast = Toast(appLite)
        toast.setView(view.createView(appLite))
        // The view's iconRes is used as the gravity; zero leaves the toast at its default
        // position.
        val gravity = view.iconRes
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0)
        }
        toast.show()
    }
}
