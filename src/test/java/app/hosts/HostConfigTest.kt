/*
 * Checks that HostConfig.refreshHosts, run against a local BackendServer, fills both region host
 * lists with that server's address, and that the stored result can be parsed back. The server
 * starts before each test and stops after it. The host-setting system property points at the
 * server, so the refresh asks it. The save runs on another thread, so the test polls HostDefaults
 * for up to 5 s before clearing the lists and parsing what was stored.
 */
package app.hosts

import app.debug.DebugFlags
import app.defaults.HostDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class HostConfigTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun refreshedHostListIsStoredAndReadBackByTheNextStart() {
        // Both lists are emptied first, so the assertions see only what the refresh put there.
        HostConfig.mideastHosts = ArrayList()
        HostConfig.indiaHosts = ArrayList()
        HostConfig.refreshHosts("cfg", "quickearn")
        assertEquals(listOf(server.url()), HostConfig.mideastHosts)
        assertEquals(listOf(server.url()), HostConfig.indiaHosts)

        // The fetched list is saved on a thread of its own; the next start reads it back.
        val deadline = System.currentTimeMillis() + 5000
        // Ends on a non-empty value or at the deadline. Nothing is asserted here; the checks below
        // run either way.
        while (HostDefaults.getString("aah", "host").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Emptied again, so that only parseHostConfig can restore the address.
        HostConfig.mideastHosts = ArrayList()
        HostConfig.indiaHosts = ArrayList()
        assertTrue(HostConfig.parseHostConfig(HostDefaults.getString("aah", "host")))
        assertEquals(listOf(server.url()), HostConfig.mideastHosts)
    }
}
