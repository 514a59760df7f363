/*
 * Runs a remote config fetch-and-activate through the program's RemoteConfigFetchHandler. It then
 * checks that the fetched settings were copied into AppPrefs, AppFlags and AdManager2's ad list.
 * The test adds its own listener after the handler and pumps the main looper until that listener
 * fires, so the handler has run before any assertion.
 */
package app.remoteconfig

import android.os.Looper
import app.ad.AdManager2
import app.prefs.AppPrefs
import configholder.RemoteConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchTest {
    @Test
    fun fetchAndActivatePutsTheSettingsFileValuesInPlace() {
        // As StartupTask job 13 does: fetch and activate, then the program's onComplete.
        val manager = RemoteConfigHolder.manager!!
        val task = manager.fetchAndActivate()
        task.addOnCompleteListener(RemoteConfigFetchHandler(manager))
        // Main-thread listeners run in the order added: once this one has run, the program's has.
        var handled = false
        task.addOnCompleteListener { handled = true }
        // The wait is bounded by 20 seconds of wall-clock time because the fetch may complete on
        // another thread. Each pass idles the main looper so that queued completion listeners get
        // to run.
        val end = System.currentTimeMillis() + 20_000
        while (!handled && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertTrue(task.result == true)
        assertEquals("https://play.google.com/store/apps/details?id=com.lite.tera.iplayerbox", AppPrefs.updateLink)
        assertTrue(AppPrefs.recFeed && AppFlags.abTestRecFeed)
        assertEquals("B", AppPrefs.subTestAB)
        assertTrue(AppFlags.feedChangeA)
        assertEquals("placeholder-native-3", AdManager2.adList!![0].id)
        assertTrue(AppFlags.isToday())
    }
}
