package app.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.CloudFileDialog
import app.dialog.FileActionClickListener
import app.startup.StartupTask
import com.quadevik.player.ad.CustomRenderActivity
import com.quadevik.player.ad.platform.LiteAdActivity
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.linkStart
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

/** The two ad screens of a user who came by a shared link (a class of its own: the ad caches are process-wide). */
@RunWith(RobolectricTestRunner::class)
class SharedLinkAdsTest {
    @Test
    fun aLinkUsersDownloadAdIsTheMaxAdAndItsCloseShowsTheSecondAd() {
        val server = BackendServer.start(0)
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        try {
            System.setProperty(app.debug.DebugFlags.HOST_SETTING, server.url())
            val page = linkStart("https://example.com/s?link_id=lk-demo")
            // The next start's ad preloads: with the link kept, they include the second ad.
            StartupTask(11).run()
            shadowOf(Looper.getMainLooper()).idle()
            // The user downloads a video once the config's interval after the open ad has passed.
            AdDailyLimit.lastShowTimes.clear()
            AdDailyLimit.lastCheckday = 0
            val video = page.adapter.items!!.map { it as CouldFile }.first { it.isVideo }
            FileActionClickListener(CloudFileDialog(page, video, "u1001", "lk-demo", "landpage", "").apply { show() }, 1).onClick(null)
            val max = Robolectric.buildActivity(CustomRenderActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            assertEquals(View.GONE, max.binding.ivCloseRight.visibility)
            // The MAX ad's placeholder is put into the ad screen's container.
            assertEquals("Ad", ((max.binding.adContainer.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
            ticks.advanceTimeBy(6, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            max.binding.ivCloseRight.performClick()
            assertEquals(true, max.isFinishing)
            val second = Robolectric.buildActivity(LiteAdActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            assertEquals(1, second.binding.adContainer.childCount)
            // The countdown thread sleeps on Robolectric's clock, so its ticks arrive at once here.
            val end = System.currentTimeMillis() + 20_000
            while (second.binding.close.visibility != View.VISIBLE && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            second.binding.close.performClick()
            assertEquals(true, second.isFinishing)
        } finally {
            RxJavaPlugins.reset()
            server.stop()
        }
    }
}
