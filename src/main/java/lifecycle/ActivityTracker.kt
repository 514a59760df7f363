package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the activity last created or resumed and how many activities are started. Registered on
 * the Application with registerActivityLifecycleCallbacks.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField var activityRef: WeakReference<Activity>? = null
    @JvmField var visibleCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activityRef = WeakReference(activity) }
    override fun onActivityStarted(activity: Activity) { visibleCount++ }
    override fun onActivityResumed(activity: Activity) { activityRef = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) { visibleCount-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
