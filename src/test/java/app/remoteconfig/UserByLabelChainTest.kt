/*
 * Tests the recommend-users request against a local BackendServer. One test subscribes the POST on
 * the computation scheduler, observes it on the main thread and checks which uid reaches the
 * String handler and on which thread. The other test points a RecommendLoader at a port where
 * nothing listens and checks that its callback gets null and that loading is cleared. Both tests
 * wait in real time while idling the main looper, because the work runs off the main thread.
 */
package app.remoteconfig

import adapters.FunctionConsumer
import app.api.AppApi
import app.debug.DebugFlags
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.server.BackendServer

/** RecommendLoader's first request (E4) as it subscribes it: the matched uid reaches the String handler on the main thread. */
@RunWith(RobolectricTestRunner::class)
class UserByLabelChainTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        // This is set before each test, so HOST_SETTING holds this run's server URL, which changes
        // with the free port picked by start(0).
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun matchedUserReachesHandlerOnMainThread() {
        var got: String? = null
        var thread: Thread? = null
        // Recording the calling thread as well as the value lets the test prove that observeOn
        // moved delivery to the main looper.
        val handler: (String) -> Unit = { got = it; thread = Thread.currentThread() }
        val params = JSONObject().put("user_id", "u1001").toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        AppApi(arrayListOf(DebugFlags.DEFAULT_HOST)).route("/v1/app/recommend/user_by_label").post(params)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(handler, 4), Consumer<Throwable> { throw it })
        val deadline = System.currentTimeMillis() + 20_000
        while (got == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("u1003", got)
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun aFailedFirstRequestEndsWithNoResultAndLetsTheNextOneThrough() {
        // A host that refuses the connection.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val loader = RecommendLoader(AppApi(arrayListOf("http://127.0.0.1:$port")))
        var delivered = false
        // delivered turns true only when the callback receives null, which is the no-result case.
        loader.callback = { delivered = it == null }
        loader.requestUsers("u1001", 1, 20, true)
        val deadline = System.currentTimeMillis() + 20_000
        while (!delivered && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(delivered)
        // loading must be false after the failure, otherwise a following requestUsers would be
        // held back.
        assertFalse(loader.loading)
    }
}
