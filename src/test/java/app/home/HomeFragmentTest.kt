/*
 * Robolectric tests of HomeFragment, each hosting it in a bare FragmentActivity through home() and
 * then driving it by clicks, database rows and activity results. The lists load off the main
 * thread, so idleUntil repeats idle(), which sleeps and then drains the main looper, until a
 * condition holds; the assertions come after the wait. Navigation is checked by taking the shadow
 * activity's next started intent after each action. The app database is shared state: tests that
 * count imported rows first empty table_import_data, and the import test registers PickedVideos so
 * that picked URIs resolve.
 */
package app.home

import ad.keys.AdKeyStorer
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.AdManager
import app.player.CloudVideoPlaylist
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Relative to the test's working directory. Its byte length is the SIZE the provider reports and
 * the length expected of the copy the player is given.
 */
private val clip = File("stubs/server-data/media/clip-a.mp4")

/** The device's media store as it answers for a picked video: its columns (its bytes are registered per pick). */
class PickedVideos : ContentProvider() {
    // Returning true marks the provider as loaded.
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf(
        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, "resolution"
    )).apply { addRow(arrayOf<Any>("${uri.lastPathSegment}.mp4", 2, clip.length(), "320x240")) }
    override fun getType(uri: Uri) = "video/mp4"
    // Writes change nothing: insert returns null, and delete and update report zero rows.
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * setup() brings the activity to resumed, and commitNow attaches the fragment synchronously,
     * so its binding can be read as soon as this returns.
     */
    private fun home(): Pair<FragmentActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun idle() {
        // Five rounds of a 50 ms real sleep and a main-looper drain, about 250 ms in all. The
        // sleeps give work on other threads time to post its results, and each drain then delivers
        // them.
        repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    /** Idles until [done] holds (the lists load off the main thread), in at most 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        // Never fails by itself: it also stops at the deadline, so callers assert after it.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) idle()
    }

    @Test
    fun rowsComeFromTheDatabase() {
        val db = DatabaseHolder.getDatabase()!!.openHelper.writableDatabase
        // One history row and one channel row are added, so each horizontal list is expected to
        // show exactly one item.
        db.execSQL("insert into table_play_history (_name,_size,_updateTime,_duration,_progress,_type,_from) values ('clip',1,1,100,50,0,0)")
        db.execSQL("insert into table_user_channel (_name,_sub,_time,_type) values ('chan',1,1,0)")
        // With no imported rows, the local list holds only its footer, which the last assertion
        // counts.
        db.execSQL("delete from table_import_data")
        val (_, fragment) = home()
        idleUntil { fragment.binding.layoutHistory.rvHistory.adapter!!.itemCount == 1 && fragment.binding.layoutChannel.rvChannel.adapter!!.itemCount == 1 }
        assertEquals(1, fragment.binding.layoutHistory.rvHistory.adapter!!.itemCount)
        assertEquals(1, fragment.binding.layoutChannel.rvChannel.adapter!!.itemCount)
        // The local list always ends with the import footer
        assertEquals(1, fragment.binding.rvContent.adapter!!.itemCount)
    }

    @Test
    fun nativeAdFillsItsSlot() {
        val (_, fragment) = home()
        idle()
        // onResume is called again by hand once the first idle has run. The slot is checked only
        // after a further idle, and at least one child view must then sit in adContainer.
        fragment.onResume()
        idle()
        assert(fragment.binding.adContainer.childCount > 0)
    }

    @Test
    fun cardsAndViewAllReachTheirScreens() {
        val (activity, fragment) = home()
        // Each call consumes the next started intent, so every assertion below checks the activity
        // opened by the click just before it. A click that starts nothing yields null.
        val started = { shadowOf(activity).nextStartedActivity?.component?.className }
        val cards = fragment.binding.liteMenuContainer
        // Cards are picked by position: 1 opens the privacy password screen and 2 the browser.
        // Card 0 is exercised by the offline-card test.
        cards.getChildAt(1).performClick()
        assertEquals(LpPrivacySpaceSetPwdActivityLite::class.java.name, started())
        cards.getChildAt(2).performClick()
        assertEquals(LpBrowserActivityLite::class.java.name, started())
        fragment.binding.layoutHistory.tvViewall.performClick()
        assertEquals(LpHistoryActivityLite::class.java.name, started())
        fragment.binding.layoutChannel.tvViewall.performClick()
        assertEquals(LpUserChannelActivityLite::class.java.name, started())
        fragment.binding.layoutVipBanner.performClick()
        assertEquals(LpSubsManagerActivityLite::class.java.name, started())
        assertEquals(View.VISIBLE, fragment.binding.root.visibility)
        assertEquals(R.id.lite_menu_container, cards.id)
    }

    @Test
    fun importedVideosAreListedAndOnePlays() {
        // Starting with no imported rows lets the final list be compared in full.
        DatabaseHolder.getDatabase()!!.openHelper.writableDatabase.execSQL("delete from table_import_data")
        Robolectric.setupContentProvider(PickedVideos::class.java, MediaStore.AUTHORITY)
        val (activity, fragment) = home()
        // The empty state's Import first, then the header's, each answered by the picker with the user's pick.
        for ((button, name) in listOf(fragment.importer.emptyBinding.value.tvImport to "beach", fragment.binding.ivImport to "city")) {
            button.performClick()
            val pick = shadowOf(activity).nextStartedActivity
            // Each Import button must start a pick intent, which the test then answers by hand.
            assertEquals(Intent.ACTION_PICK, pick.action)
            val uri = Uri.parse("content://media/external/video/media/$name")
            // Supplies the clip's bytes when the picked URI is opened for reading.
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { clip.inputStream() }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
            // The import is processed off the main thread. The wait ends once the name appears
            // among the laid-out rows.
            idleUntil { "$name.mp4" in names(fragment.binding.rvContent) }
        }
        // The later pick is listed first: city above beach.
        assertEquals(listOf("city.mp4", "beach.mp4"), names(fragment.binding.rvContent))
        assertEquals(View.GONE, fragment.importer.emptyBinding.value.layoutEmpty.visibility)

        // Position 1 is beach, and its row click opens the player.
        fragment.binding.rvContent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(LpVideoPlayActivityLite::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The playlist's current item points at a file whose length equals the clip's, so the
        // picked bytes were copied whole.
        assertEquals(clip.length(), File(CloudVideoPlaylist.items[CloudVideoPlaylist.position].path).length())
    }

    /**
     * Reads tv_name from the attached children only. Rows without that view, such as the footer,
     * are dropped by mapNotNull.
     */
    private fun names(list: ViewGroup) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }

    @Test
    fun offlineCardOpensTheDownloadsAfterItsAd() {
        val (activity, fragment) = home()
        val settings = activity.resources.openRawResource(R.raw.remote_config_defaults).bufferedReader().readText()
        // The ad settings come from the packaged remote-config defaults. run() stores them
        // synchronously, so the download ad can load next.
        AdKeyStorer(JSONObject(settings).getString("ad_json_and_lite"), "", 1).run()
        AdManager.loadDownloadAd("cold_download")
        idle()
        fragment.binding.liteMenuContainer.getChildAt(0).performClick()
        idle()
        // While the ad covers the screen, the downloads page has not been started.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The !! fails the test if no close control is found, that is, if no ad was shown.
        close(activity.window.decorView)!!.performClick()
        assertEquals(LpDownloadActivityLite::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the close
     * control's text. Returns null when nothing matches.
     */
    private fun close(v: View): View? = when {
        v is TextView && v.text == "\u2715" -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { close(v.getChildAt(it)) }
        else -> null
    }
}
