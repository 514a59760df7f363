/*
 * Robolectric tests of the shared-link landing page and the screens it opens, run against a local
 * BackendServer that serves link lk-demo and has no link lk-none. Each test starts the server,
 * points the host-setting property at it and stops it afterwards. landing() builds the page for a
 * link ID. waitFor polls a condition for up to 20 s, sleeping 25 ms and draining the main looper
 * between looks, then fails with "timed out". The tests cover paging, subscribing, row marks, the
 * expired state, folder and image navigation, downloads, the vault and reporting.
 */
package app.landpage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.debug.DebugFlags
import app.dialog.CloudFileDialog
import app.download2.DownloadTaskManager
import app.privacy.ui.VideoRecordLoader
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.LpReportActivityLite
import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.shot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import subscription.ChannelRegistryHolder
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SharedLinkTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    @After fun stop() = server.stop()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked before each sleep, so a condition that already holds returns at
        // once without idling.
        while (System.currentTimeMillis() < end) { if (what()) return; Thread.sleep(25); ShadowLooper.idleMainLooper() }
        // One last look after the deadline, so a condition met during the final idle still passes.
        assertTrue("timed out", what())
    }

    /**
     * The platform extra is empty. setup() takes the activity through create, start and resume, so
     * loading begins.
     */
    private fun landing(link: String) = Robolectric.buildActivity(LpShareReceiveActivityLite::class.java,
        Intent().putExtra("linkId", link).putExtra("platform", "")).setup().get()

    @Test fun landingPageShowsItsFilesAndScrollingLoadsPage2() {
        val page = landing("lk-demo")
        // The first page holds 20 files.
        waitFor { page.adapter.dataCount() == 20 }
        page.binding.rvContent.scrollToPosition(page.adapter.itemCount - 1)
        // After scrolling to the last row, SwitchRunnable(page, 24) is run by hand, and the next
        // page of 20 brings the count to 40.
        app.ads.SwitchRunnable(page, 24).run()
        // With 63 files in the link, the count goes 20, 40, 60, 63. The loop below keeps running
        // the runnable until more than 63 items show.
        waitFor { page.adapter.dataCount() == 40 }
        // Past the link's last page (63 files) the recommended user's files follow.
        waitFor { app.ads.SwitchRunnable(page, 24).run(); page.adapter.dataCount() > 63 }
    }

    @Test fun subscribeIsKeptAndShownWhenTheLinkOpensAgain() {
        val page = landing("lk-demo")
        // user is set once the link's owner has loaded, and subscribing needs it.
        waitFor { page.user != null }
        page.binding.layoutSubscribe.performClick()
        // The subscription is kept in ChannelRegistryHolder, which a second page for the same link
        // reads.
        assertTrue(ChannelRegistryHolder.isSubscribed("u1001"))
        val again = landing("lk-demo")
        waitFor { again.user != null }
        assertEquals(again.getString(R.string.t_subscribed), again.binding.tvSubscribe.text.toString())
        // Advances the main looper's clock by one second before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        again.binding.layoutSubscribe.performClick()
        // Unsubscribing asks first, and tv_delete in the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        assertFalse(ChannelRegistryHolder.isSubscribed("u1001"))
    }

    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun videoRowShowsMaskAndPlayMarkOnceItsThumbnailLoads() {
        val page = landing("lk-demo")
        waitFor { page.adapter.dataCount() > 0 }
        val rows = page.binding.rvContent.apply { scrollToPosition(3) }
        // Null when no laid-out row has that name or the row lacks the view; otherwise, whether
        // the view is shown.
        fun mark(name: String, id: Int) = (0 until rows.childCount).map(rows::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text == name }?.findViewById<View>(id)?.isShown
        waitFor { mark("city-walk.m3u8", R.id.iv_play) == true }
        assertEquals(true, mark("city-walk.m3u8", R.id.iv_mask))
        // false rather than null: the image row has the play view but keeps it hidden.
        assertEquals(false, mark("harbour.png", R.id.iv_play))
        shot(page.window.decorView, "landing-file-rows")
    }

    @Test fun unknownLinkShowsExpiredState() {
        val page = landing("lk-none")
        waitFor { page.binding.layoutNotExist.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding.rvContent.visibility)
    }

    @Test fun folderShowsItsFilesAndImageOpensViewer() {
        val page = landing("lk-demo")
        waitFor { page.adapter.dataCount() > 0 }
        // The link's first item must be a folder; the cast fails otherwise.
        val folder = page.adapter.items!!.first() as com.quadevik.player.app.http.entity.CouldFile
        Navigator.openFile(page, folder, "u1001", "lk-demo", "landpage", "")
        val next = shadowOf(page).nextStartedActivity
        // The started intent is used to build the folder screen, so it receives the same extras a
        // real launch would.
        val dir = Robolectric.buildActivity(LpShareReceive2ActivityLite::class.java, next).setup().get()
        waitFor { dir.adapter.dataCount() > 0 }
        // The data set's first folder ("Day trips") holds videos and a sub-folder whose files include an image.
        val sub = dir.adapter.items!!.map { it as com.quadevik.player.app.http.entity.CouldFile }.first { !it.isFile }
        // Invoking CouldFileAction acts as the row click, opening the sub-folder as a new screen.
        CouldFileAction(dir, 0)(sub, 0)
        val dir2 = Robolectric.buildActivity(LpShareReceive2ActivityLite::class.java, shadowOf(dir).nextStartedActivity).setup().get()
        waitFor { dir2.adapter.dataCount() > 0 }
        val image = dir2.adapter.items!!.map { it as com.quadevik.player.app.http.entity.CouldFile }.first { it.isImage }
        CouldFileAction(dir2, 0)(image, 0)
        val shown = shadowOf(dir2).nextStartedActivity
        assertEquals(LpImageDetailActivityLite::class.java.name, shown.component?.className)
        val viewer = Robolectric.buildActivity(LpImageDetailActivityLite::class.java, shown).setup().get()
        // The viewer must not still show its loading layout right after setup.
        assertFalse(viewer.binding.layoutLoading.isShown)
        viewer.binding.ivDownload.performClick()
        // downloaded also runs the download engine's tick each time it is polled.
        waitFor { downloaded(image.id!!) }
        // The open viewer follows its download to Saved.
        waitFor { viewer.binding.ivDownload.isShown && shadowOf(viewer.binding.ivDownload.drawable).createdFromResId == R.mipmap.ic_play_download_complete }
        assertTrue(viewer.binding.tvAddPrivateHint.isShown)
        // Adding to the vault records the file where VideoRecordLoader.apply("") lists it, and it
        // hides the hint.
        viewer.binding.ivAddPrivate.performClick()
        assertTrue(VideoRecordLoader.apply("").any { it.fileId == image.id })
        assertFalse(viewer.binding.tvAddPrivateHint.isShown)
    }

    /**
     * The download row of [id] is done and its file is on disk. The engine's one-second tick files a finished task;
     * it is run here, as its Rx timer can stall when Robolectric clears the main looper between tests.
     */
    private fun downloaded(id: String) = DownloadTaskManager.scheduleTasks().let { DatabaseHolder.getDatabase()!! }
        .query("select local_path from table_download_record where fileid=? and status=1", arrayOf(id))
        .use { it.moveToFirst() && File(it.getString(0)).exists() }

    @Test fun fileSheetStartsDownloadAndAddsVideoToVault() {
        val page = landing("lk-demo")
        waitFor { page.adapter.dataCount() > 0 }
        val video = page.adapter.items!!.map { it as com.quadevik.player.app.http.entity.CouldFile }.first { it.isVideo }
        val sheet = CloudFileDialog(page, video, "u1001", "lk-demo", "landpage", "").apply { show() }
        // Action 1 of the sheet starts the download of the video.
        app.dialog.FileActionClickListener(sheet, 1).onClick(null)
        waitFor { downloaded(video.id!!) }
        // A fresh sheet, never shown, takes action 3. Afterwards a play-history row must exist for
        // the video's file ID.
        app.dialog.FileActionClickListener(CloudFileDialog(page, video, "u1001", "lk-demo", "landpage", ""), 3).onClick(null)
        assertTrue(DatabaseHolder.getDatabase()!!.playHistoryDao().findByFileId(video.id!!).isNotEmpty())
    }

    @Test fun reportReachesServer() {
        val report = Robolectric.buildActivity(LpReportActivityLite::class.java, Intent()
            .putExtra("uid", "u1001").putExtra("res_id", "lk-demo").putExtra("level", "LINK")
            .putExtra("linkId", "lk-demo").putExtra("source", "landpage").putExtra("platform", "")).setup().get()
        // Commit sends the report with nothing typed in. The server must receive a body that names
        // lk-demo as resource_id.
        report.binding.btnCommit.performClick()
        // posted lists what was sent to a path. Polling waits for the request, which is sent
        // asynchronously.
        waitFor { server.posted("/v1/app/violate_report").isNotEmpty() }
        assertTrue(server.posted("/v1/app/violate_report")[0].contains("\"resource_id\":\"lk-demo\""))
    }
}
