/*
 * Passes a local and a cloud MediaItem to u1fb3_2.ᾳ. It asserts that ℑ on the local path and ᔢ on
 * the cloud file id change from false to true. It also asserts that the play-history table then
 * holds the local path with the item's size and duration.
 */
package com.bumptech.glide

import app.player.MediaItem
import app.player.PlayFileInfo
import com.quadevik.player.app.db.DatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultMoveTest {
    @Test
    fun movedVideosAreFoundByThePrivateChecks() {
        val path = "/sdcard/clip.mp4"
        assertFalse(u1fb3_2.ℑ(path))
        u1fb3_2.ᾳ(MediaItem("clip.mp4", path, "1280x720", 2048L, 60_000L, 5L, "video/mp4", "local"))
        assertTrue(u1fb3_2.ℑ(path))
        // single() fails on zero or several rows, so exactly one history row must exist for the
        // path.
        val row = DatabaseHolder.getDatabase()!!.playHistoryDao().findByUrl(path).single()
        assertEquals(2048L, row.size)
        assertEquals(60_000L, row.duration)

        val cloud = MediaItem("c.mp4", "https://h/c.mp4", "", 10L, 1000L, 5L, "video/mp4", "P")
        cloud.fileInfo = PlayFileInfo("l1", "f1", "/c.mp4", "", "u1", "")
        assertFalse(u1fb3_2.ᔢ("f1"))
        u1fb3_2.ᾳ(cloud)
        assertTrue(u1fb3_2.ᔢ("f1"))
    }
}
