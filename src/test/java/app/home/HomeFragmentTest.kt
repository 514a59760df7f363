package app.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacySpaceSetPwdActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.db.DatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private fun home(): Pair<FragmentActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun idle() {
        repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
    }

    @Test
    fun rowsComeFromTheDatabase() {
        val db = DatabaseHolder.getDatabase()!!.openHelper.writableDatabase
        db.execSQL("insert into table_play_history (_name,_size,_updateTime,_duration,_progress,_type,_from) values ('clip',1,1,100,50,0,0)")
        db.execSQL("insert into table_user_channel (_name,_sub,_time,_type) values ('chan',1,1,0)")
        val (_, fragment) = home()
        idle()
        assertEquals(1, fragment.binding.layoutHistory.rvHistory.adapter!!.itemCount)
        assertEquals(1, fragment.binding.layoutChannel.rvChannel.adapter!!.itemCount)
        // The local list always ends with the import footer
        assertEquals(1, fragment.binding.rvContent.adapter!!.itemCount)
    }

    @Test
    fun nativeAdFillsItsSlot() {
        val (_, fragment) = home()
        idle()
        fragment.onResume()
        idle()
        assert(fragment.binding.adContainer.childCount > 0)
    }

    @Test
    fun cardsAndViewAllReachTheirScreens() {
        val (activity, fragment) = home()
        val started = { shadowOf(activity).nextStartedActivity?.component?.className }
        val cards = fragment.binding.liteMenuContainer
        cards.getChildAt(0).performClick()
        assertEquals(LpPrivacySpaceSetPwdActivityLite::class.java.name, started())
        cards.getChildAt(1).performClick()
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
}
