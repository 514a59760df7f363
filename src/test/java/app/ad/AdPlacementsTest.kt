/*
 * Robolectric tests run the app's ad placements end to end with the ad config read from the
 * remote_config_defaults raw resource. They cover the download and play-end interstitials, a
 * rewarded ad, a native list ad, the home banner, the custom-render countdown screen and the daily
 * show limit. setUp stores that config through AdKeyStorer and empties AdCache and AdDailyLimit's
 * state, which are process-wide and would otherwise carry over between tests. Each test loads
 * through AdManager, drains the main looper with idle, then shows the ad and checks the cache or
 * the views.
 */
package app.ad

import ad.keys.AdKeyStorer
import adrules.AdListFunction
import ads.events.CountdownHolder
import ads.model.AdUnit
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.channel.DispatchHub
import app.ads.start
import app.home.RewardedAdHandler
import app.player.AdRequest2
import com.lite.tera.iplayerbox.R
import com.quadevik.player.ad.CustomRenderActivity
import fullscreen.AdHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    private lateinit var activity: Activity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The ad config comes from the settings file, stored and parsed the way the remote config does it.
        val settings = activity.resources.openRawResource(R.raw.remote_config_defaults).bufferedReader().readText()
        // run is called directly, so the ad config is stored before any test starts loading.
        AdKeyStorer(JSONObject(settings).getString("ad_json_and_lite"), "", 1).run()
        // Clears cached ads and the show-limit state, so each test starts with an empty cache and
        // no shows recorded.
        AdCache.cachedAds.clear()
        AdDailyLimit.lastShowTimes.clear()
        AdDailyLimit.lastCheckday = 0
        AdDailyLimit.dailyLimit = 0
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun showsAndCloses(name: String, show: () -> Boolean) {
        assertNotNull(AdCache.getCachedAd(name))
        assertTrue(show())
        idle()
        assertNotNull(findText(activity.window.decorView, "\u2715"))
        findText(activity.window.decorView, "\u2715")!!.performClick()
        idle()
        assertEquals(null, AdCache.getCachedAd(name))
    }

    @Test
    fun interstitialBeforeADownload() {
        AdManager.loadDownloadAd("landpage_download")
        idle()
        showsAndCloses("download") { AdManager.showDownloadAd(activity, AdRequest2("landpage", "p"), null) }
        // The show is counted: todayLimit is at least 1 afterwards.
        assertTrue(AdDailyLimit.todayLimit >= 1)
    }

    @Test
    fun interstitialAtPlayEnd() {
        AdManager.loadPlayEndAd("landpage_play")
        idle()
        showsAndCloses("playEnd") { AdManager.showPlayEndAd(activity, AdRequest2("play", "p")) }
    }

    @Test
    fun rewardedAdGrantsItsReward() {
        var granted: Boolean? = null
        val handler = RewardedAdHandler(activity)
        // With waitingToShow set before the load, the ad is on screen right after idle, and the
        // callback records the granted value as true.
        handler.waitingToShow = true
        handler.resultCallback = { granted = it as Boolean? }
        val holder = AdHolder()
        // holder and handler point at each other: load results reach the handler as holder's
        // listener, and the handler shows through rewardedAd.
        holder.listener = handler
        handler.rewardedAd = holder
        // The !! fails the test when no ad list is configured for rewardHome.
        holder.load(activity, AdManager2.buildAdList("rewardHome", "setting", AdListFunction(4))!!)
        idle()
        assertEquals(true, granted)
        assertNotNull(findText(activity.window.decorView, "\u2715"))
    }

    @Test
    fun nativeAdInItsSlot() {
        AdManager.loadNativeList("landpage", null)
        idle()
        // pollNativeAd takes the entry out of the cache; its loader is cast to AdLoader2 so it can
        // render into a fresh slot.
        val entry = AdCache.pollNativeAd("nativeList")!!
        val slot = FrameLayout(activity)
        (entry.loader as nativead.AdLoader2).show(activity, slot)
        assertEquals(1, slot.childCount)
    }

    @Test
    fun bannerInTheHomeSlot() {
        AdManager.loadBannerHome("cold_home_native")
        idle()
        val container = FrameLayout(activity)
        // showBannerAd returns true and puts one view into the container once a bannerHome ad has
        // loaded.
        assertTrue(AdManager.showBannerAd(container, "bannerHome", AdRequest2("home", "p")))
        assertEquals(1, container.childCount)
    }

    @Test
    fun customRenderShowsThePendingAdAndClosesAfterItsCountdown() {
        val ticks = TestScheduler()
        // Every computation-scheduler timer now runs on ticks, so the countdown advances only when
        // the test moves ticks' clock.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        var closed = false
        val unit = AdUnit("download", "max-1", 1, "download", 0L, "max", "inter", 0, 2)
        val render: (FrameLayout) -> Unit = { it.addView(View(it.context)) }
        val onClose: () -> Any? = { closed = true }
        // DispatchHub.start opens CustomRenderActivity by an intent; the screen fills its
        // container through render and calls onClose on close.
        DispatchHub.start(activity, CountdownHolder(unit, render, onClose))
        val intent: Intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(CustomRenderActivity::class.java, intent).setup().get()
        assertEquals(1, screen.binding.adContainer.childCount)
        assertEquals(View.GONE, screen.binding.ivCloseRight.visibility)
        // Three seconds on ticks plus idle bring the close button up.
        ticks.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(View.VISIBLE, screen.binding.ivCloseRight.visibility)
        screen.binding.ivCloseRight.performClick()
        assertTrue(closed)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun dailyLimitStopsTheNextShow() {
        AdManager.loadDownloadAd("landpage_download")
        idle()
        // Records mTotalShowCount shows under another name, which reaches the daily total without
        // any download show.
        repeat(AdManager2.adConfig!!.mTotalShowCount) { AdDailyLimit.recordShow("other") }
        // With the per-ad show times cleared, only the total count can still block the show.
        AdDailyLimit.lastCheckday = 0
        AdDailyLimit.lastShowTimes.clear()
        assertTrue(AdManager.isMaxShowCountReached())
        assertFalse(AdManager.showDownloadAd(activity, AdRequest2("landpage", "p"), null))
        // A blocked show leaves the loaded download ad in the cache.
        assertNotNull(AdCache.getCachedAd("download"))
    }
}
