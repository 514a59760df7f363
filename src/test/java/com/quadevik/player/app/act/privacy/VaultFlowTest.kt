/*
 * Robolectric tests of the private vault. The first test sets a pattern and a PIN, lists and
 * removes a vault video, unlocks with the pattern and resets it after a forgotten pattern. The
 * second adds a video through a landing page's file sheet and removes it from the vault list.
 * Screens are chained by feeding each activity's next started intent into the next buildActivity.
 * Patterns skip touch and go straight to the input's onResult callback as point-index lists.
 * AppPrefs and the database carry state between steps, so the steps must run in this order.
 */
package com.quadevik.player.app.act.privacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.lite.viewbind.AppUtils
import app.prefs.AppPrefs
import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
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
import org.robolectric.shadows.ShadowLooper
import android.view.View
import app.debug.DebugFlags
import app.dialog.CloudFileDialog
import app.dialog.TextDialog
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.shot
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class VaultFlowTest {
    /**
     * Reads, and removes from the shadow's queue, the last intent the activity started.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun pwd(intent: Intent) = Robolectric.buildActivity(LpPrivacySpaceSetPwdActivityLite::class.java, intent).setup().get()

    /**
     * Skips drawing on the screen and hands the point list to the pattern input's result callback.
     * The !! fails if no callback is set.
     */
    private fun draw(screen: LpPrivacySpaceSetPwdActivityLite, vararg points: Int) =
        screen.getBinding().input.callback.onResult!!.invoke(points.toList())

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun firstEntrySetsPatternThenPinThenUnlocks() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openPrivacyScreen(home)
        val setup = pwd(next(home))
        // Mode 0 is the first entry, before any pattern is stored.
        assertEquals(0, setup.getMode())
        shot(setup.window.decorView, "vault-pattern")
        draw(setup, 0, 1, 2)
        // A three-point pattern is not stored.
        assertEquals("", AppPrefs.personalSpacePwd)
        draw(setup, 0, 1, 2, 5)
        // The pattern is stored as the list's toString form.
        assertEquals("[0, 1, 2, 5]", AppPrefs.personalSpacePwd)
        // Advances looper time 2 s so the delayed move to the PIN screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val pin = Robolectric.buildActivity(LpPrivacySpaceSetSecurityActivityLite::class.java, next(setup)).setup().get()
        pin.getBinding().input.setText("1234")
        shot(pin.window.decorView, "vault-pin")
        pin.getBinding().tvConfirm.performClick()
        assertEquals("1234", AppPrefs.personalSpaceSafePwd)
        // Confirming the PIN leads to the vault list.
        assertEquals(LpPrivacyInfoActivityLite::class.java.name, next(pin).component!!.className)

        // A video added to the vault is listed and can be removed.
        DatabaseHolder.getDatabase()!!.playHistoryDao().insert(FileEntity(0, "", "", "", "f1", "clip.mp4", "/sdcard/clip.mp4",
            10, 0, 1, 5000, "", "", 0, 0, 1, 0, "video/mp4", ""))
        val vault = Robolectric.buildActivity(LpPrivacyInfoActivityLite::class.java).setup().get()
        waitFor { vault.getAdapter().itemCount == 1 } // the list loads off the main thread
        assertEquals(1, vault.getAdapter().itemCount)
        shot(vault.window.decorView, "vault-list")
        // The removal shows in the adapter at once and in the table too.
        vault.removeItem(0, vault.getAdapter().getItem(0) as FileEntity)
        assertEquals(0, vault.getAdapter().itemCount)
        assertTrue(DatabaseHolder.getDatabase()!!.playHistoryDao().findByFileId("f1").isEmpty())

        // The next entry asks to unlock; a wrong pattern is refused, the right one opens the vault.
        AppUtils.openPrivacyScreen(home)
        val lock = pwd(next(home))
        // A stored pattern makes the next entry open in mode 1, which asks to unlock.
        assertEquals(1, lock.getMode())
        draw(lock, 3, 4, 5, 8)
        // A wrong pattern shows the alert and starts no screen.
        assertTrue(lock.getBinding().tvAlertInfo.isShown)
        assertTrue(shadowOf(lock).nextStartedActivity == null)
        // Advances 3 s of looper time before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        draw(lock, 0, 1, 2, 5)
        assertEquals(LpPrivacyInfoActivityLite::class.java.name, next(lock).component!!.className)

        // Forgot pattern: the PIN opens mode 2, whose new pattern is kept.
        val lock2 = pwd(Intent().putExtra("mode", 1))
        lock2.getBinding().tvForgotPwd.performClick()
        val check = Robolectric.buildActivity(LpPrivacySpaceSetSecurityActivityLite::class.java, next(lock2)).setup().get()
        // Entering the PIN is enough here: the reset screen starts with no confirm click.
        check.getBinding().input.setText("1234")
        val reset = pwd(next(check))
        assertEquals(2, reset.getMode())
        draw(reset, 6, 7, 8, 5)
        // The pattern drawn in mode 2 replaces the old one.
        assertEquals("[6, 7, 8, 5]", AppPrefs.personalSpacePwd)
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Checks before each sleep, so a condition already true returns at once.
        while (System.currentTimeMillis() < end) { if (what()) return; Thread.sleep(25); ShadowLooper.idleMainLooper() }
        // Unlike the other polls, this one fails the test after 20 s.
        assertTrue("timed out", what())
    }

    @Test
    fun videoAddedFromFileSheetIsListedInTheVaultAndRemoved() {
        val server = BackendServer.start(0)
        try {
            System.setProperty(DebugFlags.HOST_SETTING, server.url())
            // The landing page is built directly from linkId extras, without going through the
            // splash.
            val page = Robolectric.buildActivity(LpShareReceiveActivityLite::class.java,
                Intent().putExtra("linkId", "lk-demo").putExtra("platform", "")).setup().get()
            waitFor { page.adapter.dataCount() > 0 }
            // first throws if lk-demo has no video.
            val video = page.adapter.items!!.map { it as CouldFile }.first { it.isVideo }
            // Runs action 3 of a CloudFileDialog for that video. The assertions below show it adds
            // the video to the vault.
            app.dialog.FileActionClickListener(CloudFileDialog(page, video, "u1001", "lk-demo", "landpage", ""), 3).onClick(null)

            val vault = Robolectric.buildActivity(LpPrivacyInfoActivityLite::class.java).setup().get()
            // Lists the file ids in the vault adapter's current order.
            fun listed() = (0 until vault.getAdapter().itemCount).map { (vault.getAdapter().getItem(it) as FileEntity).fileId }
            waitFor { video.id in listed() }
            val row = listed().indexOf(video.id)
            assertEquals(View.GONE, vault.getBinding().layoutEmpty.visibility)
            val rv = vault.getBinding().recyclerView
            // Waits until the row is bound to a view, not just present in the adapter.
            waitFor { rv.findViewHolderForAdapterPosition(row) != null }
            rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_remove).performClick()
            val confirm = ShadowDialog.getLatestDialog() as TextDialog
            // Runs the dialog's confirm action directly instead of clicking its button.
            confirm.onConfirm!!.invoke()
            assertTrue(video.id !in listed())
            // Only the file's rows with the vault flag must be gone; other rows for it may stay.
            assertTrue(DatabaseHolder.getDatabase()!!.playHistoryDao().findByFileId(video.id!!).none { it.privacy == 1 })
        } finally {
            server.stop()
        }
    }
}
