/*
 * Checks that Robolectric starts the manifest's application as TheApplicationLite and that this
 * instance is TheApplicationLite.instance. It also checks that ActivityTracker's reference points
 * at a freshly set-up activity.
 */
package com.quadevik.player.app

import android.app.Activity
import lifecycle.ActivityTracker
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theManifestsApplicationStartsAndTracksTheActivityInFront() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TheApplicationLite)
        assertSame(app, TheApplicationLite.instance)

        // setup() takes the activity through create, start and resume, so it is the one in front
        // when checked.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ActivityTracker.activityRef?.get())
    }
}
