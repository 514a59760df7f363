package app.player2

import android.content.Intent
import android.content.pm.ActivityInfo
import app.download2.DownloadTaskManager
import com.lite.tera.iplayerbox.R
import org.robolectric.RuntimeEnvironment
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.shot
import app.debug.DebugFlags
import app.core.toVideoTask
import app.hosts.HostConfig
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist
import app.player.media.ExoPlayerWrapper
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PollSleepShadow::class]) // the page's 1 s progress poll ticks with the test's clock
class PagerPlayerTest {
    private val server = BackendServer.start(0).also { System.setProperty(DebugFlags.HOST_SETTING, it.url()) }
    // Animations off: the host's frames advance the test's clock while an animation runs, so a spinner turning through
    // setup() played a 2 s clip to its end before a test could look.
    init { android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f) }

    @After fun stop() {
        if (::pagerController.isInitialized) pagerController.pause().stop().destroy() // stops the page's poll
        server.stop()
    }

    /** Waits for [what], the main thread running 10 ms of the test's clock (or [step]) between two looks. */
    private fun waitFor(step: () -> Unit = { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }, what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000 // a bound in real time: a loaded machine plays the clips slower
        while (System.currentTimeMillis() < end) { if (what()) return; Thread.sleep(5); step() }
        assertTrue("timed out", what())
    }

    /**
     * Waits until each page's player has taken in what it was last told (a pause, a seek) on its own thread. The test's
     * clock jumps: a clip that the player's thread still plays at a jump runs on by the whole jump, even to its end.
     */
    private fun settle(pager: LpPlayPageActivity) = pager.fragmentCache.values.forEach { page ->
        (page.player?.player as? ExoPlayerWrapper)?.exoPlayer?.run { createMessage { _, _ -> }.send().blockUntilDelivered() } }

    private lateinit var pagerController: ActivityController<LpPlayPageActivity>

    /** From the landing page, opens the pager on its first mp4 video (a tap) or on its first [count] (a playlist, at [start]). */
    private fun openFromLanding(count: Int = 1, start: Int = 0): Pair<LpPlayPageActivity, LitePlayerFragment> {
        val landing = Robolectric.buildActivity(LpShareReceiveActivityLite::class.java,
            Intent().putExtra("linkId", "lk-demo").putExtra("platform", "")).setup().get()
        waitFor { landing.adapter.dataCount() > 0 }
        // The host has no HLS module, so the data set's mp4 files are the ones it can play.
        val videos = landing.adapter.items!!.map { it as CouldFile }.filter { it.file_meta?.mime_type == "video/mp4" }
        if (count == 1) @Suppress("UNCHECKED_CAST") (landing.adapter.itemClick as (CouldFile, Int) -> Unit)(videos[0], 0)
        else Navigator.openVideoPlaylist(landing, VideoPlaylist(start, videos.take(count).map { it.toVideoTask("lk-demo", "u1001", "")!! }))
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(LpPlayPageActivity::class.java.name, next.component?.className)
        pagerController = Robolectric.buildActivity(LpPlayPageActivity::class.java, next).setup()
        val pager = pagerController.get()
        waitFor { pager.getCurrentPage()?.player.let { it != null && it.prepared && it.isPlaying } }
        closeAd(pager)
        return pager to pager.getCurrentPage()!!
    }

    /** A finger's tap (or [times] in a row) at ([x], [y]) of [view]: MotionEvents dispatched to the activity's window. */
    private fun tap(activity: android.app.Activity, view: View, x: Float, y: Float, times: Int = 1) {
        repeat(times) {
            lift(activity, view, x, y)
            ShadowLooper.idleMainLooper() // the click the lift posts
            (activity as? LpPlayPageActivity)?.let(::settle)
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A finger down and up at ([x], [y]) of [view]; the lift posts the click. */
    private fun lift(activity: android.app.Activity, view: View, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
    }

    /** Closes a full-screen ad that covers [activity] (the page's "play" ad) by a tap on its close control. */
    private fun closeAd(activity: android.app.Activity) {
        fun close(v: View): View? = if (v is TextView && v.text == "\u2715") v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { close(group.getChildAt(it)) } }
        close(activity.window.decorView)?.let { tap(activity, it, it.width / 2f, it.height / 2f) }
    }

    /** Shows the page's controls by a tap on the video if they are hidden. */
    private fun showControls(pager: LpPlayPageActivity, page: LitePlayerFragment) {
        val video = page.binding.vp2Touch
        if (!page.controller.isVisible) tap(pager, video, video.width / 2f, video.height / 2f)
        assertTrue(page.controller.binding.ivPlayPause.isShown)
    }

    @Test fun landingPageVideoPlaysInPager() {
        val (_, page) = openFromLanding()
        val exo = (page.player!!.player as ExoPlayerWrapper).exoPlayer
        assertTrue(exo.playWhenReady || exo.playbackState == androidx.media3.common.Player.STATE_ENDED) // plays, or played to its end
        assertTrue(page.player!!.player.duration > 0)
        assertTrue(page.getVideoData().url.startsWith(server.url() + "/file/"))
    }

    /** The play event goes to the hosts of the video's platform (here the default's), not to those of the app's platform. */
    @Test fun aPlayIsReportedToTheHostsOfItsVideosPlatform() {
        val other = BackendServer.start(0)
        val saved = HostConfig.remoteHostSetting to HostConfig.indiaHosts
        HostConfig.remoteHostSetting = "cashsnap"
        HostConfig.indiaHosts = arrayListOf(other.url())
        try {
            openFromLanding()
            waitFor { server.posted("/v1/app/events").any { it.contains("play_video") } }
            assertTrue(other.posted("/v1/app/events").none { it.contains("play_video") })
        } finally { HostConfig.remoteHostSetting = saved.first; HostConfig.indiaHosts = saved.second; other.stop() }
    }

    /** Taps of a finger on the video: one shows or hides the controls, two on the left / right / middle seek or toggle play. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test fun fingerOnTheVideoActsOnThePlayer() {
        DatabaseHolder.getDatabase()!!.openHelper.writableDatabase.execSQL("delete from table_play_history")
        val (pager, page) = openFromLanding(3)
        val shown = pager.binding.viewPager.currentItem // a short clip may have ended while the ad closed
        val video = page.binding.vp2Touch
        val (width, middle) = video.width.toFloat() to video.height / 2f
        val exo = (page.player!!.player as ExoPlayerWrapper).exoPlayer
        exo.seekTo(0) // the 2 s clip starts over: it may be near its end after the ad
        tap(pager, video, width / 2, middle, 2) // the middle zone pauses (else the 2 s clip ends and the pager moves on)
        assertFalse(exo.playWhenReady)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the bar's auto-hide, armed while it played, runs out
        val controlsShown = page.controller.isVisible
        tap(pager, video, width / 2, middle)
        assertEquals(!controlsShown, page.controller.isVisible)
        showControls(pager, page)
        // The controls lie over the video, on screen.
        val (area, play) = listOf(video, page.controller.binding.ivPlayPause).map { v ->
            IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$play in $area", !area.isEmpty && area.contains(play) && area.bottom <= pager.window.decorView.height)
        shot(pager.window.decorView, "player-pager")
        page.duration = 60_000 // the server's clip is shorter than 10 s: a stand-in length lets +10 s apply
        tap(pager, video, width * 5 / 6, middle, 2)
        val forward = page.player!!.getCurrentPosition()
        assertTrue("clip ${page.player!!.player.duration} ms, at $forward", forward >= 1000) // clamped at the clip's end
        tap(pager, video, width / 6, middle, 2)
        assertTrue(page.player!!.getCurrentPosition() < forward)
        // The page built ahead holds a prepared player but was never shown: no history row.
        val ahead = pager.fragmentCache["${shown + 1}"]!!
        waitFor { ahead.player?.prepared == true }
        val history = DatabaseHolder.getDatabase()!!.tbaEventDao().query(100).map { it.fileId }
        assertFalse(ahead.getVideoData().fileInfo!!.fileId in history)
        tap(pager, video, width / 2, middle, 2) // and plays again, the icon showing pause
        assertTrue(exo.playWhenReady)
        assertEquals(R.mipmap.ic_video_pause, shadowOf(page.controller.binding.ivPlayPause.drawable).createdFromResId)
        page.controller.binding.ivNext.performClick()
        assertEquals(shown + 1, pager.binding.viewPager.currentItem)
    }

    /** Next, then a clip's end: the page that becomes current plays by itself. */
    @Test fun nextAndClipEndLandOnAPlayingPage() {
        val (pager, page) = openFromLanding(3)
        // isActive: started (or to start once prepared); a short clip may also have played to its end between two looks.
        val plays = { i: Int -> pager.fragmentCache[i.toString()]?.player?.isActive() == true }
        val played = { i: Int -> plays(i) || pager.fragmentCache[i.toString()]?.controller?.completed == true }
        val selected = ArrayList<Int>()
        pager.binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { selected += position } })
        page.controller.binding.ivNext.performClick()
        waitFor { played(1) }
        assertFalse(plays(0)) // the page left behind does not play on beside it
        waitFor { pager.binding.viewPager.currentItem == 2 && played(2) } // page 1's clip ends
        assertEquals(listOf(1, 2), selected)
    }

    /** Pauses [page] and opens the playlist (Menu) by a finger; its first row. */
    private fun firstPlaylistRow(pager: LpPlayPageActivity, page: LitePlayerFragment): View {
        page.player!!.pause()
        settle(pager)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        showControls(pager, page)
        tap(pager, page.controller.binding.ivMenu, 10f, 10f)
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        return list(pager.binding.layoutCommonContainer)!!.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** A clip played to its end keeps its date in the playlist (its end sets the item's length, not its date). */
    @Test fun aPlaylistRowKeepsItsDateAfterItsClipEnds() {
        val (pager, _) = openFromLanding(3)
        waitFor { pager.binding.viewPager.currentItem >= 1 } // page 0's clip ends
        val info = firstPlaylistRow(pager, pager.getCurrentPage()!!).findViewById<TextView>(R.id.tv_info)
        assertTrue(info.text.toString(), info.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d · 2\\d{3}/\\d\\d/\\d\\d")))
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

    /** Once a finger picks 1.5x, the panel's host leaves the page: taps reach the video and Back again. */
    @Test fun speedPanelClosesOffThePage() {
        val (pager, page) = openFromLanding()
        page.player!!.pause()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the controls' one-second click throttle
        showControls(pager, page)
        tap(pager, page.controller.binding.tvMultiple, 10f, 10f)
        val panel = page.settings.value as app.player.PlaybackSpeedPanel
        @Suppress("UNCHECKED_CAST") val label = (panel.speedLabels.value as Array<TextView>)[4]
        tap(pager, label, label.width / 2f, label.height / 2f)
        assertEquals("1.5x", panel.currentSpeed().name)
        showControls(pager, page)
        tap(pager, page.controller.binding.ivBack, 10f, 10f)
        assertTrue(pager.isFinishing)
    }

    /** The pager opened on its last video: a finger's pick of the first row in the playlist (Menu) plays that page. */
    @Test fun playlistPickPlaysThePickedPage() {
        DatabaseHolder.getDatabase()!!.openHelper.writableDatabase.execSQL("delete from table_play_history") // from its start
        val (pager, page) = openFromLanding(3, start = 2)
        val row = firstPlaylistRow(pager, page)
        val selected = ArrayList<Int>() // the pages in turn: a loaded machine may play the picked 2 s clip to its end, and the pager on
        pager.binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { selected += position } })
        tap(pager, row, row.width / 2f, row.height / 2f)
        waitFor { pager.fragmentCache["0"]?.let { it.player?.isActive() == true || it.controller.completed } == true } // plays, or played
        assertEquals(0, selected.first())
        assertFalse(pager.isFinishing)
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

    /** The rotate control turns the page to landscape and back; the page stays, its video plays on through each turn. */
    @Test fun rotateTurnsThePageAndBack() {
        val (pager, page) = openFromLanding()
        val player = page.player!!
        for ((orientation, qualifier) in listOf(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE to "+land",
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT to "+port")) {
            player.player.seekTo(0) // the 3 s clip from its start, so that it plays through the turn
            showControls(pager, page)
            tap(pager, page.controller.binding.ivRotate, 10f, 10f)
            assertEquals(orientation, pager.requestedOrientation)
            RuntimeEnvironment.setQualifiers(qualifier) // the host turns the screen as asked
            pagerController.configurationChange()
            ShadowLooper.idleMainLooper()
            assertSame(pager, pagerController.get())
            assertTrue(player.isPlaying && page.player === player)
        }
    }

    /** The pager's download icon shows the download's progress, then "complete", also when the page opens again. */
    @Test fun downloadIconFollowsTheDownload() {
        val (pager, page) = openFromLanding()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the controls' one-second click throttle
        showControls(pager, page)
        val controls = page.controller.binding
        lift(pager, controls.ivDownload, 10f, 10f)
        // The ring shows from the click until the download is filed as finished, which a small file may reach within one
        // idle of the main thread: its tasks run one at a time until the ring shows.
        waitFor({ shadowOf(android.os.Looper.getMainLooper()).runOneTask() }) {
            controls.layoutCtrLoading.visibility == View.VISIBLE && controls.ivDownload.visibility == View.GONE }
        // The engine's one-second tick files a finished task; it is run here, as its Rx timer can stall under the test.
        val complete = { c: app.databinding.PlayerControlsBinding -> DownloadTaskManager.scheduleTasks()
            c.ivDownload.visibility == View.VISIBLE && shadowOf(c.ivDownload.drawable).createdFromResId == R.mipmap.ic_play_download_complete }
        waitFor { complete(controls) }
        pagerController.pause().stop().destroy()
        val (_, again) = openFromLanding()
        assertTrue(complete(again.controller.binding))
    }
}
