/*
 * Drives the main activity's drawer rows with real clicks and checks the results: started intents,
 * the latest dialog, toasts and files in the cache directory. tap clicks a view and then idles the
 * main looper, so posted work finishes before the assertions. Tests that depend on background work
 * poll in real time instead.
 */
package com.quadevik.player.app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.dialog.TextDialog
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.LpWebViewActivityLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    /**
     * Each call builds a fresh activity through create, start and resume, so no test shares state
     * held in an instance.
     */
    private fun main(): LpMainActivityLite = Robolectric.buildActivity(LpMainActivityLite::class.java).setup().get()

    private fun tap(activity: LpMainActivityLite, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsIconOpensTheDrawer() {
        val activity = main()
        tap(activity, R.id.iv_setting)
        val drawer = (activity.drawerBinding as app.databinding.DrawerFrameBinding).root
        // The drawer opens animated; its slide only moves when frames are drawn, which the host does not do by itself.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(drawer.width, drawer.height, android.graphics.Bitmap.Config.ARGB_8888))
        // Twenty 50 ms steps give the drawer one second of clock time, and a frame is drawn after
        // each step so the slide can progress.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.window.decorView.draw(canvas) }
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
    }

    @Test
    fun drawerShowsTheVersion() = assertEquals("1.0.0", main().findViewById<TextView>(R.id.tv_version).text.toString())

    @Test
    fun privacyOptionsFormIsShownAndClosesWithoutAToast() {
        val activity = main()
        tap(activity, R.id.layout_gdpr)
        // The form (UMP stand-in) closes without an error, so no page opens and no failure toast shows.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast())
        // mainReady is a static flag on the activity class, and it must still be true after the
        // form closes.
        assertTrue(LpMainActivityLite.mainReady)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun privacyAndTermsRowsOpenTheWebPage() {
        val activity = main()
        tap(activity, R.id.layout_pp)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(LpWebViewActivityLite::class.java.name, privacy.component!!.className)
        // Native graphics mode and the fixed screen qualifiers above give this rendering of the
        // web page a real size to draw into.
        shot(Robolectric.buildActivity(LpWebViewActivityLite::class.java, privacy).setup().get().window.decorView, "web-page")
        // The extra's key is not fixed: the check passes if any extra's text ends in /privacy/.
        assertTrue(privacy.extras!!.keySet().any { privacy.extras!!.get(it).toString().endsWith("/privacy/") })
        // The clock advances two seconds before the terms tap, so delayed tasks queued by the
        // first tap run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(activity, R.id.layout_ts)
        val terms = shadowOf(activity).nextStartedActivity
        assertTrue(terms.extras!!.keySet().any { terms.extras!!.get(it).toString().endsWith("/terms/") })
    }

    @Test
    fun feedbackRowSendsAMail() {
        val activity = main()
        tap(activity, R.id.layout_feedback)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:"))
    }

    @Test
    fun clearCacheAsksWithTheMeasuredSizeAndDeletes() {
        // The activity is only created here, so the 2048-byte file exists in cacheDir before start
        // and resume, which later shows as "2K" in the dialog.
        val controller = Robolectric.buildActivity(LpMainActivityLite::class.java).create()
        val main = controller.get()
        val part = File(main.cacheDir, "exo/part").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        controller.start().resume()
        val end = System.currentTimeMillis() + 20_000 // bounds in real time: a loaded machine measures and deletes slower
        // An empty tv_cache_size means measuring has not finished; the loop waits until text
        // appears or the deadline passes.
        while (!dialogOffered(main) && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        tap(main, R.id.layout_cache)
        val dialog = ShadowDialog.getLatestDialog() as TextDialog
        assertEquals(main.getString(R.string.t_clear_cache_desc, "2K"), dialog.text)
        // onConfirm is invoked directly instead of clicking a button. The file is then polled with
        // plain sleeps, allowing up to 20 seconds past the first deadline.
        dialog.onConfirm!!.invoke()
        while (part.exists() && System.currentTimeMillis() < end + 20_000) Thread.sleep(20)
        assertTrue(!part.exists())
    }

    private fun dialogOffered(main: LpMainActivityLite) =
        main.findViewById<TextView>(R.id.tv_cache_size).text.isNotEmpty()

    @Test
    fun watchExtraVideosAsksBeforeTheRewardedAd() {
        val activity = main()
        tap(activity, R.id.layout_video)
        // Only the confirmation dialog's text and its right button label are checked; no ad is
        // shown or verified.
        val dialog = ShadowDialog.getLatestDialog() as TextDialog
        assertEquals(activity.getString(R.string.t_watch_extra_videos), dialog.text)
        assertEquals(activity.getString(R.string.t_confirm), dialog.rightText)
    }
}
