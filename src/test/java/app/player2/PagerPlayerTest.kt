package app.player2

import android.content.Intent
import app.debug.DebugFlags
import app.core.toVideoTask
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist
import app.player.media.ExoPlayerWrapper
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PollSleepShadow::class]) // the page's 1 s progress poll ticks with the test's clock
class PagerPlayerTest {
    private val server = BackendServer.start(0).also { System.setProperty(DebugFlags.HOST_SETTING, it.url()) }

    @After fun stop() {
        if (::pagerController.isInitialized) pagerController.pause().stop().destroy() // stops the page's poll
        server.stop()
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(400) { if (what()) return; Thread.sleep(5); ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        assertTrue("timed out", what())
    }

    private lateinit var pagerController: ActivityController<LpPlayPageActivity>

    /** From the landing page, opens the pager on its first mp4 video (a tap) or on its first [count] (a playlist). */
    private fun openFromLanding(count: Int = 1): Pair<LpPlayPageActivity, LitePlayerFragment> {
        val landing = Robolectric.buildActivity(LpShareReceiveActivityLite::class.java,
            Intent().putExtra("linkId", "lk-demo").putExtra("platform", "")).setup().get()
        waitFor { landing.adapter.dataCount() > 0 }
        // The host has no HLS module, so the data set's mp4 files are the ones it can play.
        val videos = landing.adapter.items!!.map { it as CouldFile }.filter { it.file_meta?.mime_type == "video/mp4" }
        if (count == 1) @Suppress("UNCHECKED_CAST") (landing.adapter.itemClick as (CouldFile, Int) -> Unit)(videos[0], 0)
        else Navigator.openVideoPlaylist(landing, VideoPlaylist(0, videos.take(count).map { it.toVideoTask("lk-demo", "u1001", "")!! }))
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(LpPlayPageActivity::class.java.name, next.component?.className)
        pagerController = Robolectric.buildActivity(LpPlayPageActivity::class.java, next).setup()
        val pager = pagerController.get()
        waitFor { pager.getCurrentPage()?.player.let { it != null && it.prepared && it.isPlaying } }
        return pager to pager.getCurrentPage()!!
    }

    private fun tap(page: LitePlayerFragment, x: Float, times: Int) {
        page.binding.vp2Touch.lastTouch.set(x, 10f)
        repeat(times) { page.binding.vp2Touch.performClick() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test fun landingPageVideoPlaysInPager() {
        val (_, page) = openFromLanding()
        val exo = (page.player!!.player as ExoPlayerWrapper).exoPlayer
        assertTrue(exo.playWhenReady)
        assertTrue(page.player!!.player.duration > 0)
        assertTrue(page.getVideoData().url.startsWith(server.url() + "/file/"))
    }

    @Test fun tapZonesAndNextActOnThePlayer() {
        val (pager, page) = openFromLanding(2)
        val width = page.binding.vp2Touch.width.toFloat()
        page.duration = 60_000 // the server's clip is shorter than 10 s: a stand-in length lets +10 s apply
        tap(page, width - 1, 2)
        val forward = page.player!!.getCurrentPosition()
        assertTrue("clip ${page.player!!.player.duration} ms, at $forward", forward >= 1000) // clamped at the clip's end
        tap(page, 0f, 2)
        assertTrue(page.player!!.getCurrentPosition() < forward)
        val exo = (page.player!!.player as ExoPlayerWrapper).exoPlayer
        val wasPlaying = page.player!!.isPlaying // the short clip may have ended after the seeks
        tap(page, width / 2, 2) // the middle zone toggles play/pause
        assertEquals(!wasPlaying, exo.playWhenReady)
        page.controller.binding.ivNext.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.binding.viewPager.currentItem)
    }

    /** Next, then a clip's end: the page that becomes current plays by itself. */
    @Test fun nextAndClipEndLandOnAPlayingPage() {
        val (pager, page) = openFromLanding(3)
        // isActive: started (or to start once prepared); it stays so after the short clip's end.
        val plays = { i: Int -> pager.fragmentCache[i.toString()]?.player?.isActive() == true }
        page.controller.binding.ivNext.performClick()
        waitFor { plays(1) }
        assertFalse(plays(0)) // the page left behind does not play on beside it
        waitFor { pager.binding.viewPager.currentItem == 2 && plays(2) } // page 1's clip ends
    }

    @Test fun speedPanelSetsThePlayersSpeed() {
        val (_, page) = openFromLanding()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the controls' one-second click throttle
        page.controller.binding.tvMultiple.performClick()
        ShadowLooper.idleMainLooper()
        val panel = page.settings.value as app.player.PlaybackSpeedPanel
        assertTrue(panel.visible)
        @Suppress("UNCHECKED_CAST") val labels = panel.speedLabels.value as Array<android.widget.TextView>
        labels[panel.speedOptions.size - 1].performClick()
        ShadowLooper.idleMainLooper()
        val exo = (page.player!!.player as ExoPlayerWrapper).exoPlayer
        assertEquals(panel.speedOptions.last().value, exo.playbackParameters.speed)
    }

    @Test fun leavingThePlayerKeepsThePositionInItsHistoryRow() {
        val (_, page) = openFromLanding()
        waitFor { page.getVideoData().position > 0 } // the progress poll (its own thread) saves the position
        pagerController.pause()
        val fileId = page.getVideoData().fileInfo!!.fileId
        val row = { com.quadevik.player.app.db.DatabaseHolder.getDatabase()!!.tbaEventDao().query(100).single { it.fileId == fileId } }
        // The row holds the played position (the start position, 0, before the position was kept).
        waitFor { row().progress > 0 }
    }

    @Test fun addToVaultListsThePlayingVideo() {
        val (pager, page) = openFromLanding()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the controls' one-second click throttle
        val icon = page.controller.binding.ivAddPrivate
        icon.performClick()
        assertEquals(com.lite.tera.iplayerbox.R.mipmap.ic_play_private_s, shadowOf(icon.drawable).createdFromResId)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        icon.performClick() // a video in the vault: the tap opens the vault
        assertEquals(com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite::class.java.name,
            shadowOf(pager).nextStartedActivity.component?.className)
        val vault = Robolectric.buildActivity(com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite::class.java).setup().get()
        val rows = { (0 until vault.getAdapter().itemCount).map { vault.getAdapter().getItem(it) as entity.FileEntity } }
        val fileId = page.getVideoData().fileInfo!!.fileId
        waitFor { rows().any { it.fileId == fileId } }
        val row = rows().indexOfFirst { it.fileId == fileId }
        vault.removeItem(row, rows()[row]) // the database outlives the test; a vault video's play is kept in no history
    }
}
