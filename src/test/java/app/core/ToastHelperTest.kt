/*
 * Checks that Analytics.showToast shows the string in the toast's custom layout while
 * ActivityTracker sees a visible activity, and shows nothing once that activity is paused and
 * stopped.
 */
package app.core

import android.app.Activity
import android.widget.TextView
import com.lite.tera.iplayerbox.R
import lifecycle.ActivityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastHelperTest {
    @Test
    fun toastShowsItsMessageOnlyWhileTheTrackedActivityIsVisible() {
        val app = RuntimeEnvironment.getApplication()
        // ActivityTracker is a single object shared by every test in the JVM, so its count is
        // reset before it is registered.
        ActivityTracker.visibleCount = 0
        app.registerActivityLifecycleCallbacks(ActivityTracker)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        Analytics.showToast(R.string.t_download_complete)
        val shown = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content)
        assertEquals(app.getString(R.string.t_download_complete), shown.text.toString())

        activity.pause().stop()
        // Clears recorded toasts so that getLatestToast returns null unless a new toast is shown.
        ShadowToast.reset()
        Analytics.showToast(R.string.t_download_complete)
        assertNull("no toast once the activity is stopped", ShadowToast.getLatestToast())
        // Unregisters so later tests start with an unhooked tracker.
        app.unregisterActivityLifecycleCallbacks(ActivityTracker)
    }
}
