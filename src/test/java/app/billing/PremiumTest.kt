/*
 * Robolectric tests run the premium flow: LpSubsManagerActivityLite's plan list and prices,
 * cancelled and test purchases, receipt verification against the local BackendServer, restore, a
 * failed verification, and the PremiumDialog popup. Each test starts with VIP off, no current
 * dialog, group B pinned and the products refreshed, so every screen reads the same loaded plans.
 * Verification answers on OkHttp's thread, so tests poll the main looper with waitFor until the
 * VIP state changes.
 */
package app.billing

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.debug.DebugFlags
import app.dialog.PremiumDialog
import app.prefs.AppPrefs
import app.remoteconfig.AppFlags
import com.android.billingclient.api.BillingClient
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer

/**
 * Native graphics and a fixed 360x640dp xhdpi screen let shot capture the screens as real renders
 * at a stable size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PremiumTest {
    private lateinit var server: BackendServer
    /**
     * Counting POSTs to this path tells how many purchases went through verification.
     */
    private val verifier = "/v1/google-play/receipt-verifier"

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(DebugFlags.HOST_SETTING, server.url())
        AppFlags.setVipStatus(false)
        PremiumDialog.current = null
        // The shipped remote config (premium_AB) puts the device in group B; pinned here so a late
        // fetch does not swap the plans mid-test.
        AppPrefs.subTestAB = "B"
        // The main screen loads the products on resume; the premium screen shows what it loaded.
        PremiumBilling.refreshProducts()
        // Drains the looper so the refreshed products are loaded before any screen opens.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stop() = server.stop()

    private fun openScreen(): LpSubsManagerActivityLite {
        val intent = Intent().putExtra("open_params", SubsOpenParams("", "home", true))
        return Robolectric.buildActivity(LpSubsManagerActivityLite::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the verifier answers on OkHttp's thread). */
    private fun waitFor(millis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun plansLoadWithPricesLifetimePreselected() {
        val screen = openScreen()
        assertEquals("$1.99", screen.binding.tvWeek.text.toString())
        assertEquals("$39.99", screen.binding.tvYear.text.toString())
        assertEquals("$59.99", screen.binding.tvLifetime.text.toString())
        assertTrue(screen.binding.tvYearWeek.text.startsWith("USD0.76/"))
        // Lifetime is preselected, and selectedSubItem holds its product, the group B permanent
        // plan.
        assertTrue(screen.binding.layoutSubLifetime.isSelected)
        assertEquals("iplayer_premium_permanent_b", (screen.selectedSubItem as ProductWrapper).productId)
        shot(screen.window.decorView, "premium-plans")
    }

    @Test
    fun continueCancelledAndRestoreFindNothing() {
        val screen = openScreen()
        // With no test purchase queued, Continue ends with no purchase, so VIP stays off.
        screen.binding.tvContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppFlags.vipEnabled)
        screen.binding.tvRestore.performClick()
        // Restore answers off the main thread; the short sleep and idle give it time before the
        // check that nothing was verified.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppFlags.vipEnabled)
        assertTrue(server.posted(verifier).isEmpty())
    }

    @Test
    fun testPurchaseIsVerifiedThenRestored() {
        val screen = openScreen()
        // Queues a purchase for the next billing flow, so Continue completes with this product.
        BillingClient.nextPurchaseForTest("iplayer_premium_permanent_b")
        screen.binding.tvContinue.performClick()
        waitFor { AppFlags.vipEnabled }
        assertTrue(AppFlags.vipEnabled)
        // One verifier POST; the deadline then lies in the future and subId is the bought product.
        assertEquals(1, server.posted(verifier).size)
        assertTrue(AppPrefs.vipDeadline > System.currentTimeMillis())
        assertEquals("iplayer_premium_permanent_b", AppPrefs.subId)
        // The VIP state (plan, "valid until") and back show once the plans are hidden.
        assertTrue(screen.binding.layoutVip.isShown && screen.binding.tvDeadline.isShown && screen.binding.ivBack.isShown)
        assertTrue(screen.binding.tvDeadline.text.startsWith("Valid until"))
        shot(screen.window.decorView, "premium-vip")

        // VIP is switched off locally, so restore has to grant it again, through a second verifier
        // POST.
        AppFlags.setVipStatus(false)
        screen.binding.tvRestore.performClick()
        waitFor { AppFlags.vipEnabled }
        assertTrue(AppFlags.vipEnabled)
        assertEquals(2, server.posted(verifier).size)
    }

    @Test
    fun failedVerificationGrantsNothing() {
        val screen = openScreen()
        // With the server stopped, receipt verification cannot succeed.
        server.stop()
        BillingClient.nextPurchaseForTest("iplayer_premium_weekly")
        // The queued product is the weekly plan, picked here with selectPlan(0).
        screen.selectPlan(0)
        screen.binding.tvContinue.performClick()
        Thread.sleep(500)
        // A check that is always false drains the looper for the full 5 seconds, giving the failed
        // call time to finish.
        waitFor(5000) { false }
        assertFalse(AppFlags.vipEnabled)
        // A fresh server is started so the @After stop has one to close.
        server = BackendServer.start(0)
    }

    @Test
    fun popupShowsWeekAndLifetime() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The popup gets every pending product except the yearly ones, so only week and lifetime
        // are offered.
        val plans = ArrayList<Any>(PremiumBilling.pending.filter { !PremiumBilling.isYearly((it as ProductWrapper).productId) })
        val dialog = PremiumDialog(activity, plans)
        dialog.show()
        assertTrue(dialog.isShowing)
        assertEquals("$1.99", dialog.findViewById<TextView>(R.id.tv_week).text.toString())
        assertEquals("$59.99", dialog.findViewById<TextView>(R.id.tv_lifetime).text.toString())
        // The popup preselects lifetime as well.
        assertEquals("iplayer_premium_permanent_b", (dialog.selectedPlan as ProductWrapper).productId)
    }
}
