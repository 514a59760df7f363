/*
 * Robolectric tests that drive the start path of the program against a BackendServer started in
 * each test. Each test points DebugFlags.HOST_SETTING at the server before building any screen.
 * The tests then build the launcher or link-opened activity, run the main looper, and pass each
 * activity's next started intent to the next buildActivity. linkTap, linkStart and closeControl
 * are internal, so other tests in this package can call them (StartExample uses linkTap). Every
 * test that starts the server stops it in finally, so a failed assertion does not leave it running
 * for later tests.
 */
package com.quadevik.player.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.ad.AdDailyLimit
import app.ad.AdManager2
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadevik.player.app.act.LpSplashActivityLite
import com.quadevik.player.app.act.LpWebViewActivityLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import app.core.DeepLinkHandler
import app.hosts.HostConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Test
    fun theLauncherShowsTheSplashThenTheMainScreenAndTheFirstReturnTheHotOpenAd() {
        val server = BackendServer.start(0)
        try {
            System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url())
            val app = RuntimeEnvironment.getApplication()
            // The !! fails here at once if the manifest declares no launcher for the package.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(LpSplashActivityLite::class.java.name, launch.component!!.className)

            // The open ad needs the ad config, which the start loads in the background.
            val end = System.currentTimeMillis() + 20_000
            // Sleeps 20 ms and idles the main looper in turn, so results posted from background
            // threads reach the main thread. After 20 s it gives up without failing, and the
            // assertions below report the failure instead.
            while (AdManager2.adConfig == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            AdDailyLimit.dailyLimit = 0 // within the daily cap, whatever ads earlier tests showed
            val splashController = Robolectric.buildActivity(LpSplashActivityLite::class.java, launch).setup()
            val splash = splashController.get()
            // idleFor advances Robolectric's looper clock by the open-ad timeout, so messages
            // delayed up to that long run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LpSplashActivityLite.OPEN_AD_TIMEOUT_MS))
            // The open ad covers the splash; the main screen opens once its close control is tapped.
            assertEquals(null, shadowOf(splash).nextStartedActivity)
            // The !! makes the test fail if no view in the decor tree passes closeControl's check.
            closeControl(splash.window.decorView)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns from the shadow's queue, so this
            // reads the start caused by the click.
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(LpMainActivityLite::class.java.name, next.component!!.className)
            // The splash finishes itself when it hands over to the main screen.
            assertEquals(true, splash.isFinishing)
            // The program goes to the background and comes back once the ad cool-downs (real time) have passed:
            // the first return shows the hot-open ad over the main screen.
            val main = Robolectric.buildActivity(LpMainActivityLite::class.java, next).setup()
            // The splash is torn down only after the main screen is built from its intent. Pausing
            // and stopping main then takes the program to the background.
            splashController.pause().stop().destroy()
            main.pause().stop()
            // Clearing the check day and the last show times has the same effect as the cool-downs
            // having passed, without waiting in real time.
            AdDailyLimit.lastCheckday = 0
            AdDailyLimit.lastShowTimes.clear()
            // restart, start and resume is the lifecycle order of a return from the background.
            main.restart().start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // Passes only if a close control is in main's view tree, meaning an ad covers it.
            assertNotNull(closeControl(main.get().window.decorView))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSharedLinkOpensTheMainScreenThenItsLandingPageAndKeepsTheHostList() {
        val server = BackendServer.start(0)
        try {
            System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url())
            // Emptied first so the assertion below shows the list was filled during this start and
            // holds only the server URL.
            HostConfig.mideastHosts = ArrayList()
            // linkStart waits until the landing page has data; 20 is the count the page's adapter
            // must then report for lk-demo.
            assertEquals(20, linkStart("https://example.com/s?link_id=lk-demo&platform=&aah=cfg").adapter.dataCount())
            assertEquals(listOf(server.url()), HostConfig.mideastHosts)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aLinkWhileTheMainScreenIsUpOpensItsLandingPageAtOnceAndOneWithoutLinkIdNothing() {
        // The main screen is up first, so the links below are handed to it. The splashes are only
        // created, never started.
        val main = Robolectric.buildActivity(LpMainActivityLite::class.java).setup().get()
        Robolectric.buildActivity(LpSplashActivityLite::class.java, linkTap("https://example.com/s?platform=x")).create()
        // A link with no link_id starts nothing from the main screen.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        Robolectric.buildActivity(LpSplashActivityLite::class.java, linkTap("https://example.com/s?link_id=lk-small")).create()
        // The start is recorded on the main screen, not on the splash that received the link.
        assertEquals(LpShareReceiveActivityLite::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWebPageLoadsItsDataUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LpWebViewActivityLite::class.java)
            .putExtra("data_url", "http://127.0.0.1/privacy/")
        val page = Robolectric.buildActivity(LpWebViewActivityLite::class.java, intent).setup().get()
        // The WebView is the first child of webview_container, and its shadow records the URL
        // passed to it.
        val web = page.findViewById<android.widget.FrameLayout>(com.lite.tera.iplayerbox.R.id.webview_container).getChildAt(0) as android.webkit.WebView
        assertEquals("http://127.0.0.1/privacy/", shadowOf(web).lastLoadedUrl)
    }
}

/** A user's tap on a shared link: a VIEW intent that the manifest resolves to the launcher. */
internal fun linkTap(link: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    // setPackage keeps resolution inside this app; the BROWSABLE category matches what a browser
    // tap sends.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
    // setClassName makes the intent explicit, so buildActivity gets a component. The !! fails if
    // the manifest has no activity for the link.
    return intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
}

/** The start from a shared link as far as its landing page, showing its files. */
internal fun linkStart(link: String): LpShareReceiveActivityLite {
    // Cleared so the link is not delivered to a screen left over from an earlier test.
    DeepLinkHandler.currentActivityRef = null
    val splash = Robolectric.buildActivity(LpSplashActivityLite::class.java, linkTap(link)).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LpSplashActivityLite.OPEN_AD_TIMEOUT_MS))
    // The optional call lets the flow go on when no close control is shown.
    closeControl(splash.window.decorView)?.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The splash's next started intent opens main; main's next started intent opens the landing
    // page.
    val main = Robolectric.buildActivity(LpMainActivityLite::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    val page = Robolectric.buildActivity(LpShareReceiveActivityLite::class.java, shadowOf(main).nextStartedActivity).setup().get()
    val end = System.currentTimeMillis() + 20_000
    // Polls every 25 ms for up to 20 s. It returns the page even if it is still empty, so the
    // caller's assertion reports the failure.
    while (page.adapter.dataCount() == 0 && System.currentTimeMillis() < end) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
    return page
}

/**
 * Depth-first search in child order. Returns the first TextView whose text equals the literal. A
 * view that is neither a match nor a ViewGroup ends its branch with null.
 */
internal fun closeControl(v: View): View? = when {
    v is TextView && v.text == "\u2715" -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { closeControl(v.getChildAt(it)) }
    else -> null
}
