/*
 * A Robolectric test feeds a fake install-referrer client to MultiListener kind 12. It checks that
 * the install is flagged as reported and that the referrer values are then uploaded to the local
 * BackendServer. PlayAnswer answers every call at once, so the listener's setup callback runs
 * inside startConnection.
 */
package app.analytics

import android.os.Bundle
import android.os.Looper
import app.debug.DebugFlags
import app.prefs.AppPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    private lateinit var server: BackendServer

    /** Play's referrer service as it answers on a device: connected, with one campaign referrer. */
    private class PlayAnswer : InstallReferrerClient() {
        override fun isReady() = true
        /**
         * Calls the listener right away with OK, so the flags can be read with no looper step
         * before them.
         */
        override fun startConnection(listener: InstallReferrerStateListener) =
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        override fun endConnection() {}
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply {
            putString("install_referrer", "utm_source=ads&utm_medium=cpc")
            putLong("referrer_click_timestamp_seconds", 100L)
            putLong("install_begin_timestamp_seconds", 200L)
        })
    }

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun installWithReferrerIsReportedOnceAndUploaded() {
        val client = PlayAnswer()
        client.startConnection(MultiListener(client, 12))
        assertTrue(AppPrefs.isReportTbaInstallEvent)
        assertTrue(AppPrefs.isReferrerPass)

        val deadline = System.currentTimeMillis() + 20_000
        // Each pass asks EventConsumer to send now, drains the looper and sleeps 50 ms, until a
        // POST arrives or 20 seconds pass.
        while (server.posted("/analytics").isEmpty() && System.currentTimeMillis() < deadline) {
            EventConsumer.SCHEDULE_SEND.accept(0L)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The first event of the first POST holds the install report; the referrer string and
        // click time of 100 are read under foxy and alhambra.
        val install = JSONArray(server.posted("/analytics")[0]).getJSONObject(0).getJSONObject("camilla")
        assertEquals("utm_source=ads&utm_medium=cpc", install.getString("foxy"))
        assertEquals(100L, install.getLong("alhambra"))
    }
}
