/*
 * Plays a file served by a local BackendServer through LitePlayer and its ExoPlayerWrapper.
 * preparedPlayer sets a prepared listener, the data source and the pending-play flags, then calls
 * prepareAsync. It pumps the main looper in 10 ms steps for up to 20 s until the listener fires.
 * One test checks the state flags after preparation and release. The other checks that pause,
 * speed, seek and start reach the underlying ExoPlayer.
 */
package app.player

import android.net.Uri
import androidx.media3.common.Player
import org.robolectric.RuntimeEnvironment
import app.player.media.ExoPlayerWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LitePlayerTest {
    /**
     * A field initializer, so each test instance starts its own server and sets the host property
     * before any test code runs.
     */
    private val server = BackendServer.start(0).also { System.setProperty(app.debug.DebugFlags.HOST_SETTING, it.url()) }

    @After
    fun stop() = server.stop()

    /** Prepares a LitePlayer the way the player page does (pending play, then prepareAsync). */
    private fun preparedPlayer(): LitePlayer {
        val context = RuntimeEnvironment.getApplication()
        val player = LitePlayer(context, false)
        var preparedAt: Long? = null
        // Records the position reported by the player passed in. If that player is null,
        // preparedAt stays null and the wait times out.
        player.onPreparedListener = app.player.media.PreparedListener { preparedAt = it?.getCurrentPosition() }
        player.setDataSource(context, Uri.parse(server.url() + "/file/f1002/clip-a.mp4"))
        player.pendingPlay = true
        player.released = false
        // Preparation is started on the wrapped engine, not on LitePlayer itself.
        player.player.prepareAsync()
        val end = System.currentTimeMillis() + 20_000
        while (preparedAt == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Fails both on a timeout (null) and if preparation reported a position other than 0.
        assertEquals(0L, preparedAt)
        return player
    }

    @Test
    fun fallsBackToExoAndPlaysTheServersFile() {
        val player = preparedPlayer()
        // The cast fails with ClassCastException if any engine other than ExoPlayerWrapper was
        // chosen.
        val exo = (player.player as ExoPlayerWrapper).exoPlayer
        assertTrue(player.prepared)
        assertTrue(player.started)
        assertTrue(player.isPlaying)
        assertTrue(exo.playWhenReady)
        // Either state is accepted, since playback may already have reached the end.
        assertTrue(exo.playbackState == Player.STATE_READY || exo.playbackState == Player.STATE_ENDED)
        assertTrue(player.player.duration > 0)
        // release must set the released flag that preparedPlayer cleared.
        player.release()
        assertTrue(player.released)
    }

    @Test
    fun controlsActOnTheEngine() {
        val player = preparedPlayer()
        val exo = (player.player as ExoPlayerWrapper).exoPlayer
        // Pausing LitePlayer must also clear playWhenReady on the engine.
        player.pause()
        assertFalse(player.isPlaying)
        assertFalse(exo.playWhenReady)
        player.player.setPlaybackSpeed(1.5f)
        assertEquals(1.5f, exo.playbackParameters.speed)
        player.player.seekTo(500)
        // The position is read straight after the seek and must already equal 500 ms.
        assertEquals(500L, player.getCurrentPosition())
        player.start()
        assertTrue(exo.playWhenReady)
        player.release()
    }
}
