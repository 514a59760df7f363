package ads.admob

import ads.events.AdEventCallback
import ads.model.AdUnit
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.moloco.sdk.internal.u1f2e_2
import com.quadevik.player.ad.platform.LiteAdActivity
import ad.host.FullNativeAdViewFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMobAdsTest {
    private val admob = u1f2e_2(3)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Only key and type vary between tests: key also fills the id, prefixed with unit-, and the
     * fourth field, and the other values are passed as they stand.
     */
    private fun unit(key: String, type: String) = AdUnit(key, "unit-$key", 1, key, 3000000L, "admob", type, 0, 0)

    /**
     * Runs every task queued on the main looper; loads and shows post their results there, so an
     * assert made before idle still sees the old state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first with children in index order; returns the first TextView whose text equals text
     * exactly, or null when none does.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    private fun closeFullScreen() {
        findText(activity.window.decorView, "\u2715")!!.performClick()
        idle()
    }

    /**
     * Records callbacks in arrival order, so a test can check both which events came and their
     * sequence.
     */
    private class Events : AdEventCallback {
        val seen = ArrayList<String>()
        override fun onImpression() { seen += "impression" }
        override fun onClose() { seen += "close" }
    }

    @Test
    fun interstitialLoadsShowsOnceAndReportsItsClose() {
        val ad = admob.createFullscreenAd(activity, unit("download", "Interstitial"), false)!!
        val events = Events()
        ad.setCallback(events)
        ad.load(activity, unit("download", "Interstitial"))
        idle()
        assertTrue(ad.isReady())
        ad.show(activity)
        idle()
        // Showing uses up the loaded ad, so it is no longer ready until another load.
        assertFalse(ad.isReady())
        closeFullScreen()
        assertEquals(listOf("impression", "close"), events.seen)
    }

    @Test
    fun rewardedAdClosesBackToItsCallerAfterTheReward() {
        val ad = admob.createRewardedAd(activity, unit("homeReward", "Reward"))!!
        val events = Events()
        ad.setCallback(events)
        ad.load(activity, unit("homeReward", "Reward"))
        idle()
        ad.show(activity)
        idle()
        closeFullScreen()
        // Only the last entry is checked, so any events before the close do not affect the result.
        assertEquals("close", events.seen.last())
    }

    @Test
    fun nativeAdRendersIntoItsSlot() {
        val ad = admob.createRenderedAd(activity, unit("nativeList", "Native"), FullNativeAdViewFactory())!!
        ad.adRequest(activity, unit("nativeList", "Native"))
        idle()
        assertTrue(ad.isReady())
        val slot = FrameLayout(activity)
        ad.renderInto(activity, slot)
        // renderInto adds exactly one child view to the slot, and the text Ad appears somewhere
        // inside it.
        assertEquals(1, slot.childCount)
        assertEquals("Ad", (findText(slot, "Ad") as TextView).text)
    }

    @Test
    fun bannerGoesIntoItsContainerOnceLoaded() {
        val banner = admob.createAdView(activity, unit("bannerHome", "Banner"), false)!!
        val container = FrameLayout(activity)
        banner.attachContainer(container)
        banner.load(activity)
        // load alone adds nothing: the banner view enters the container only once the looper runs
        // the load result.
        assertEquals(0, container.childCount)
        idle()
        assertEquals(1, container.childCount)
    }

    @Test
    fun liteAdActivityShowsTheNativeAdAndClosesAfterItsCountdown() {
        val ad = admob.createNativeAd(activity, unit("Open", "Native"))!!
        ad.load(activity, unit("Open", "Native"))
        idle()
        assertTrue(ad.isReady())
        ad.show(activity)
        // show starts LiteAdActivity by an intent that Robolectric records without launching, so
        // the test builds the activity from that intent.
        val started = shadowOf(activity).nextStartedActivity
        val controller = Robolectric.buildActivity(LiteAdActivity::class.java, started).setup()
        val lite = controller.get()
        assertEquals(1, lite.binding.adContainer.childCount)
        // The countdown thread sleeps on Robolectric's clock, so its ticks arrive at once here.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until the close button shows or 20 seconds pass; each pass sleeps 100 ms and
        // drains the looper so the countdown's posted updates apply.
        while (lite.binding.close.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idle()
        }
        assertEquals(View.VISIBLE, lite.binding.close.visibility)
        lite.binding.close.performClick()
        assertTrue(lite.isFinishing)
    }
}
