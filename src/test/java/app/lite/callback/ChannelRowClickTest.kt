/*
 * Checks that a click dispatched for a user-channel row opens the channel info page for that row's
 * user. The row goes straight to Dispatcher(activity, 15).onItemClick at position 0. The started
 * intent's parcelable channel_info extra must then carry userId u1, the entity's second argument.
 */
package app.lite.callback

import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import com.quadevik.player.app.db.entity.UserChannelEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelRowClickTest {
    @Test fun channelRowOpensItsChannelPage() {
        val activity = Robolectric.buildActivity(LpUserChannelActivityLite::class.java).setup().get()
        val row = UserChannelEntity("l1", "u1", "c1", "Name", "e@x", "a.png", "tera", 1, 1, 0, 0L)
        Dispatcher(activity, 15).onItemClick(0, row)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LpUserChannelInfoActivityLite::class.java.name, intent.component?.className)
        assertEquals("u1", (intent.getParcelableExtra<ChannelInfo>("channel_info"))?.userId)
    }
}
