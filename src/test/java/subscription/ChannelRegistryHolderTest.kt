/*
 * Calls updateSubscription with true and then false for one user id. After each call it checks the
 * change through ChannelRegistryHolder's own lookups and through a raw query on
 * table_user_channel.
 */
package subscription

import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.db.entity.UserChannelEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subscribe and unfollow as the channel page stores them, read back with the home row's query. */
@RunWith(RobolectricTestRunner::class)
class ChannelRegistryHolderTest {
    /**
     * Leaves out rows of _type 1, orders by _sub then _time, both descending, and collects every
     * _userId the cursor yields.
     */
    private fun listed(): List<String> = DatabaseHolder.getDatabase()!!.openHelper.readableDatabase
        .query("select _userId from table_user_channel where _type != 1 order by _sub desc,_time desc")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun subscribeListsTheChannelAndUnfollowTakesItOff() {
        val entity = UserChannelEntity("", "u1001", "", "Channel", "", "", "P", 0, 1, 0, 5L)
        ChannelRegistryHolder.updateSubscription("u1001", entity, true)
        assertTrue(ChannelRegistryHolder.getPinnedInfo("u1001"))
        assertTrue("u1001" in listed())

        ChannelRegistryHolder.updateSubscription("u1001", entity, false)
        assertFalse(ChannelRegistryHolder.isSubscribed("u1001"))
        assertFalse("u1001" in listed())
    }
}
