/*
 * Robolectric tests call AppApi against the local BackendServer and read its answers as
 * FileLinkInfo: two share-link pages of lk-demo and one folder listing. blockingFirst waits for
 * the first emission, so each call runs synchronously in the test.
 */
package app.api

import app.debug.DebugFlags
import com.quadevik.player.app.http.entity.FileLinkInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AppApiTest {
    private lateinit var server: BackendServer
    private lateinit var api: AppApi

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
        // The hosts HostConfig.hostsFor gives while no host list was fetched: the setting's host.
        api = AppApi(arrayListOf(DebugFlags.DEFAULT_HOST))
    }

    @After
    fun stop() = server.stop()

    private fun linkPage(page: Int): FileLinkInfo {
        val body = JSONObject().put("link_id", "lk-demo").put("version", "v2")
            .put("current_page", page.toString()).put("page_size", "20").toString()
        // The body is sent as UTF-8 JSON, with the page number and page size as strings.
        return api.fetchOpenData(body.toRequestBody("application/json; charset=utf-8".toMediaType())).blockingFirst() as FileLinkInfo
    }

    @Test
    fun shareLinkPagesComeBackAsFileLinkInfo() {
        val first = linkPage(1)
        val second = linkPage(2)
        assertEquals(20, first.files.size)
        assertEquals("d110", first.files[0].id)
        assertEquals("Demo Channel", first.user?.name)
        // Pages join without gap or overlap: the second page's first number is one past the first
        // page's last, for instance f1018 followed by f1019.
        assertEquals(first.files.last().id!!.removePrefix("f").toInt() + 1, second.files[0].id!!.removePrefix("f").toInt())
    }

    @Test
    fun folderListsItsFiles() {
        // Paging goes in as a query map; page 1 of size 5 gives the first five entries of d100.
        val info = api.fetchFileLink("u1001", "d100", hashMapOf("current_page" to "1", "page_size" to "5"))
            .blockingFirst() as FileLinkInfo
        assertEquals(listOf("d110", "f1000", "f1001", "f1002", "f1003"), info.files.map { it.id })
        assertEquals("u1001", info.files[1].namespace?.uid)
    }
}
