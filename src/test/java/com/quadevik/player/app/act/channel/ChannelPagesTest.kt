/*
 * Robolectric tests of the channel pages against a BackendServer started before each test and
 * stopped after it, with DebugFlags.HOST_SETTING pointed at it. Most tests reach the channel page
 * through pushedPage, which builds PushAct from a push intent for u1001 and follows the intents it
 * starts. Because the data loads asynchronously, idleUntil turns the main looper until it arrives.
 * The tests click through the ChannelPageState presenter's binding, then check the intents
 * started, ChannelRegistryHolder's subscription state, or adapter counts.
 */
package com.quadevik.player.app.act.channel

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelPageState
import app.debug.DebugFlags
import app.landpage.ShareFileAdapter
import com.quadevik.player.app.LpMainActivityLite
import com.quadevik.player.app.PushAct
import com.quadevik.player.app.act.LpReportActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.entity.UserChannelEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer
import subscription.ChannelRegistryHolder

@RunWith(RobolectricTestRunner::class)
class ChannelPagesTest {
    /**
     * Assigned in start before each test, so every test gets its own server.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
    }

    /**
     * Runs after every test, failed ones too.
     */
    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Stops at the 20 s deadline without failing; the caller's assertion then reports the
        // timeout.
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
    }

    /** The channel page the push for u1001 starts, after the main screen. */
    private fun pushedPage(beforeShown: (LpUserChannelInfoActivityLite) -> Unit = {}): LpUserChannelInfoActivityLite {
        val push = Intent().putExtra("uid", "u1001").putExtra("name", "One").putExtra("platform", "")
        LpMainActivityLite.mainReady = false // not ready yet (another test class may have set up the main screen)
        val pushAct = Robolectric.buildActivity(PushAct::class.java, push).setup().get()
        // nextStartedActivity gives the most recent start first: the page, then the main screen before it.
        val pageIntent = shadowOf(pushAct).nextStartedActivity
        assertEquals(LpUserChannelInfoActivityLite::class.java.name, pageIntent.component!!.className)
        val started = shadowOf(pushAct).nextStartedActivity
        assertEquals(LpMainActivityLite::class.java.name, started.component!!.className)
        // Only create() runs here, so beforeShown can hook into the page before start and resume
        // trigger the first bind.
        val controller = Robolectric.buildActivity(LpUserChannelInfoActivityLite::class.java, pageIntent).create()
        beforeShown(controller.get())
        // The remaining lifecycle steps are the ones setup() runs after create.
        return controller.start().postCreate(null).resume().visible().get()
    }

    @Test
    fun pushOpensTheChannelPageWithItsFilesAndTabsPage() {
        // Every row of the All list is bound inside the page's scroller once it is shown, so binding the last
        // row asks for page 2 right after page 1: record each size the list takes to see the 50-item first page.
        val sizes = mutableListOf<Int>()
        // The observer must be registered before the page is shown; otherwise the first page's
        // size could be overwritten by page 2 before it is read.
        val page = pushedPage { created ->
            val all = (created.presenter as ChannelPageState).getTabController() as ShareFileAdapter
            sizes += all.getRawItemCount()
            all.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { sizes += all.getRawItemCount() }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { sizes += all.getRawItemCount() }
            })
        }
        val state = page.presenter as ChannelPageState
        val all = state.getTabController() as ShareFileAdapter
        idleUntil { all.getRawItemCount() > 0 }
        // The first nonzero size recorded is the first page. For example, sizes [0, 50, 55] give
        // 50. The message prints the full list on failure.
        assertEquals(sizes.toString(), 50, sizes.first { it > 0 })
        // Each tab click must make its own list visible.
        state.getBinding().layoutHot.performClick()
        assertEquals(View.VISIBLE, state.getBinding().rvHot.visibility)
        state.getBinding().layoutRecently.performClick()
        assertEquals(View.VISIBLE, state.getBinding().rvRecently.visibility)
        state.getBinding().layoutAll.performClick()
        // Going back to All, the test waits for page 2. 55 rows means page 2 added 5 to the first
        // 50.
        idleUntil { all.getRawItemCount() > 50 }
        assertEquals(55, all.getRawItemCount())
    }

    @Test
    fun subscribeThenUnfollowAfterConfirm() {
        val page = pushedPage()
        val state = page.presenter as ChannelPageState
        // The first click subscribes with no confirmation.
        state.getBinding().layoutSubscribe.performClick()
        assertTrue(ChannelRegistryHolder.isSubscribed("u1001"))
        // The subscribed-channels screen must list the new subscription once its adapter loads.
        val list = Robolectric.buildActivity(LpUserChannelActivityLite::class.java).setup().get()
        val subscribed = list.findViewById<RecyclerView>(com.lite.tera.iplayerbox.R.id.rv_content)
        idleUntil { subscribed.adapter!!.itemCount > 0 }
        assertTrue(subscribed.adapter!!.itemCount > 0)
        // The subscribe button ignores a second click within a second (ThrottledClickListener).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        state.getBinding().layoutSubscribe.performClick()
        // While subscribed, the click asks for confirmation in a dialog instead of unfollowing at
        // once.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The confirm of TextDialog (dialog_common_text) is tv_delete.
        dialog.findViewById<View>(com.lite.tera.iplayerbox.R.id.tv_delete).performClick()
        assertFalse(ChannelRegistryHolder.isSubscribed("u1001"))
    }

    @Test
    fun allTabFolderRowOpensTheFolderPage() {
        val page = pushedPage()
        val rows = (page.presenter as ChannelPageState).getBinding().rvAll
        // Waits until the RecyclerView has laid out rows, not just loaded data.
        idleUntil { rows.childCount > 0 }
        val found = ArrayList<View>()
        (0 until rows.childCount).forEach { rows.getChildAt(it).findViewsWithText(found, "Holiday clips", View.FIND_VIEWS_WITH_TEXT) }
        // Walks up from the matched text to the view whose parent is the RecyclerView, so the
        // row's own click handler fires. first() throws if the folder name is not on screen.
        generateSequence(found.first()) { it.parent as? View }.first { it.parent === rows }.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(LpUserChannelInfo2ActivityLite::class.java.name, next.component!!.className)
        val folder = Robolectric.buildActivity(LpUserChannelInfo2ActivityLite::class.java, next).setup().get()
        // The folder page loads its own data asynchronously.
        idleUntil { folder.adapter.dataCount() > 0 }
        assertTrue(folder.adapter.dataCount() > 0)
    }

    @Test
    fun allTabReportOpensTheReportPageForThatFile() {
        val page = pushedPage()
        val content = (page.presenter as ChannelPageState).getBinding()
        val rows = content.rvAll
        idleUntil { rows.childCount > 0 }
        // The first file row (a file row has a thumbnail), scrolled to the middle of the screen, and the file it names.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.iv_video) != null }
        // Scrolls by the row's window y minus half the window height. For example, a row at y 1100
        // in a 1280-pixel window scrolls by 460, bringing it to the middle.
        content.root.scrollBy(0, IntArray(2).also { row.getLocationInWindow(it) }[1] - page.window.decorView.height / 2)
        val name = row.findViewById<TextView>(R.id.tv_name).text.toString()
        // The adapter item is matched by display name; first() throws if no file carries the row's
        // name.
        val file = (rows.adapter as ShareFileAdapter).items!!.map { it as CouldFile }.first { it.file_meta?.display_name == name }
        // A finger's tap on the row's Report.
        val report = row.findViewById<View>(R.id.fl_report)
        // The tap goes through the activity's touch dispatch at the Report view's window centre.
        // The view that handles it is chosen the way a real finger would choose it.
        val at = IntArray(2).also { report.getLocationInWindow(it) }
        val x = at[0] + report.width / 2f
        val y = at[1] + report.height / 2f
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP event comes 40 ms after DOWN at the same point, so the two events read as a tap,
        // not a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
        val next = shadowOf(page).nextStartedActivity
        // The safe calls turn a missing start into an assertion failure rather than an exception.
        assertEquals(LpReportActivityLite::class.java.name, next?.component?.className)
        // The report page receives the tapped file's id and the FILE level as extras.
        assertEquals(file.id, next.getStringExtra("res_id"))
        assertEquals("FILE", next.getStringExtra("level"))
    }

    @Test
    fun folderOpensAndCloseAllClosesTheStack() {
        val page = pushedPage()
        // The folder intent is built by hand, reusing the page's channel_info.
        val folderIntent = Intent(page, LpUserChannelInfo2ActivityLite::class.java)
            .putExtra("channel_info", page.channelInfo).putExtra("dir_info", DirInfo("Folder", "d1"))
        val folder = Robolectric.buildActivity(LpUserChannelInfo2ActivityLite::class.java, folderIntent).setup().get()
        folder.findViewById<View>(com.lite.tera.iplayerbox.R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(folder.isFinishing)
        // Closing from the folder finishes the channel page under it too.
        assertTrue(page.isFinishing)
    }

    @Test
    fun recommendedChannelComesFromTheServer() {
        // Marks u1001 as subscribed in the registry before the list screen loads.
        ChannelRegistryHolder.updateSubscription("u1001", UserChannelEntity("", "u1001", "", "One", "", "", "", 0, 1, 0, 1L), true)
        val list = Robolectric.buildActivity(LpUserChannelActivityLite::class.java).setup().get()
        val ope = list.findViewById<RecyclerView>(com.lite.tera.iplayerbox.R.id.rv_ope)
        // The adapter may not be attached yet, so it counts as 0 until then.
        idleUntil { (ope.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, ope.adapter!!.itemCount)
    }
}
