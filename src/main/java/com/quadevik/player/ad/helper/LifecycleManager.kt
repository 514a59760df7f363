/*
 * Detects a return from the background by counting started activities. The count falls to zero on
 * the last stop, which marks the app as gone to the background unless the stop is a configuration
 * change. The next start from zero posts the work to the main handler once and clears the mark.
 */
package com.quadevik.player.ad.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.SwitchRunnable
import com.quadevik.player.app.TheApplicationLite

/** Posts the hot-open work (SwitchRunnable kind 23) when the app returns from the background. */
class LifecycleManager : Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onActivityStarted and onActivityStopped.
     */
    private var started = 0
    private var wentBackground = false

    override fun onActivityStarted(activity: Activity) {
        // The comparison uses the value before the increment. On a cold start wentBackground is
        // still false, so nothing is posted.
        if (started++ == 0 && wentBackground) {
            wentBackground = false
            TheApplicationLite.mainHandler.post(SwitchRunnable(this, 23))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // During a rotation the activity is changing configurations, so a brief drop to zero is
        // not taken as going to the background.
        if (--started == 0 && !activity.isChangingConfigurations) wentBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
