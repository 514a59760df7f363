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
        for (i in 0 until 500) { if (task.isComplete) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(task.result == true)
        assertEquals("https://play.google.com/store/apps/details?id=com.lite.tera.iplayerbox", AppPrefs.updateLink)
        assertTrue(AppPrefs.recFeed && AppFlags.abTestRecFeed)
        assertEquals("B", AppPrefs.subTestAB)
        assertTrue(AppFlags.feedChangeA)
        assertEquals("placeholder-native-3", AdManager2.adList!![0].id)
        assertTrue(AppFlags.isToday())
    }
}
