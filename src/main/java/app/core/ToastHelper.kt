package app.core

import android.widget.Toast
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import ui.ChannelDirController

object ToastHelper {

    var lastToastTimeMs: Long = 0L

    fun showToast(resId: Int, checkVisible: Boolean) {
        val activity = ChannelDirController.activityRef?.get() ?: return
        if (activity.isDestroyed) return
        // Shown only while the tracked activity is alive and visibleCount is positive.
        if (ChannelDirController.visibleCount <= 0) return
        // With checkVisible false, nothing is shown over LpVideoPlayActivityLite; classes are
        // compared by canonical name.
        if (!checkVisible && activity.javaClass.canonicalName == LpVideoPlayActivityLite::class.java.canonicalName) return

        val app = TheApplicationLite.instance ?: return
        val message = app.resources.getString(resId)
        val view = ToastView(message)
        val appLite = TheApplicationLite.instance ?: return
        val toast = Toast(appLite)
        toast.setView(view.createView(appLite))
        val gravity = view.iconRes
        // Zero keeps the toast's default gravity.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0)
        }
        toast.show()
    }
}
