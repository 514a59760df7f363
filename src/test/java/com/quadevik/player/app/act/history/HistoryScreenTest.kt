/*
 * Robolectric test of the play-history screen. It writes history through AsyncJob.playHistory,
 * then checks both the table and LpHistoryActivityLite's adapter as a row is opened, one row is
 * deleted and the rest are cleared.
 */
package com.quadevik.player.app.act.history

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.player.CloudVideoPlaylist
import app.player.MediaItem
import com.quadevik.player.app.act.play.LpPlayPageActivity
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.DatabaseHolder
import jobs.AsyncJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    /** Turns the main looper until [done] holds (the list loads off the main thread), in at most 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Stops at 20 s without failing; the assertions that follow report a timeout.
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun listsPlayedFilesDeletesOneAndAll() {
        for (name in listOf("a.mp4", "b.mp4")) {
            val item = MediaItem(name, "/sdcard/$name", "720p", 100, 60000, 0, "video/mp4", "")
            item.playPosition = 30000
            AsyncJob.playHistory(item).blockingAwait()
            AsyncJob.playHistory(item).blockingAwait() // one row per file
        }
        // Two files, each recorded twice, give two rows.
        assertEquals(2, DatabaseHolder.getDatabase()!!.tbaEventDao().query(100).size)
        // The stored progress is the item's play position.
        assertEquals(30000L, DatabaseHolder.getDatabase()!!.tbaEventDao().query(100)[0].progress)

        val screen = Robolectric.buildActivity(LpHistoryActivityLite::class.java).setup().get()
        idleUntil { screen.adapter.itemCount == 2 }
        assertEquals(2, screen.adapter.itemCount)
        // A row click opens the played file in the player.
        val rv = screen.findViewById<RecyclerView>(R.id.recycler)
        // The click must land on layout_content, the row's content view.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_content).performClick()
        assertEquals(LpPlayPageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val row = screen.adapter.getItem(0) as history.PlayHistoryEntity
        // Opening a row fills CloudVideoPlaylist with exactly that one file, at its saved
        // position.
        assertEquals(row.path, CloudVideoPlaylist.items.single().path)
        assertEquals(30000L, CloudVideoPlaylist.items.single().playPosition)
        // Calls the adapter's callback directly for row 0. This removes the row from both the list
        // and the table.
        screen.adapter.callback!!.invoke(0, screen.adapter.getItem(0))
        assertEquals(1, screen.adapter.itemCount)
        assertEquals(1, DatabaseHolder.getDatabase()!!.tbaEventDao().query(100).size)
        // Invoking this empties both the adapter and the table.
        app.history.ui.ChannelDirController(screen, 1).invoke()
        assertEquals(0, screen.adapter.itemCount)
        assertEquals(0, DatabaseHolder.getDatabase()!!.tbaEventDao().query(100).size)
    }
}
