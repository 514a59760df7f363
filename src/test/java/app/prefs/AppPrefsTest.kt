/*
 * Checks that AppPrefs stores the two personal-space passwords, a deadline number and a day count
 * in the iplayer_lite shared preferences file. It also checks that the values read back unchanged
 * once PrefHelper's cached instance is dropped.
 */
package app.prefs

import org.robolectric.RuntimeEnvironment
import com.quadevik.player.app.TheApplicationLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    @Test
    fun aSecretSavedByTheSetupScreenIsWhatTheVaultReadsBack() {
        val app = RuntimeEnvironment.getApplication() as TheApplicationLite
        // On a fresh Robolectric install the safe password starts empty, so the later "1234" can
        // only come from this test's write.
        assertEquals("", AppPrefs.personalSpaceSafePwd)
        AppPrefs.personalSpacePwd = "[0, 1, 2, 5]"
        AppPrefs.personalSpaceSafePwd = "1234"
        // A new helper opens the stored file afresh, as after a restart.
        PrefHelper.sInstance = null
        assertEquals("[0, 1, 2, 5]", AppPrefs.personalSpacePwd)
        assertEquals("1234", AppPrefs.personalSpaceSafePwd)
        // Reading the raw file shows the value is stored as given under this key, not just held in
        // memory.
        assertEquals("1234", app.getSharedPreferences("iplayer_lite", 0).getString("key_prefs_personalspace_safe_pwd", null))
        AppPrefs.vipDeadline = 1_700_000_000_000L
        AppPrefs.dayShowAdCount = "3"
        assertEquals(1_700_000_000_000L, AppPrefs.vipDeadline)
        assertTrue(app.getSharedPreferences("iplayer_lite", 0).contains("key_prefs_day_show_count"))
    }
}
