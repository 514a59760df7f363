/*
 * Checks that LoadMoreScrollListener calls its load callback only when three things hold: a scroll
 * has been seen, the list has gone idle, and the last row is on screen. list(n) builds an already
 * laid-out RecyclerView of n rows, each 10 px high, in a frame 1000 px high. So 5 rows all fit on
 * screen, while 500 rows do not.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadMoreScrollListenerTest {
    /**
     * Fixed 100 x 10 px rows make the number of visible rows exact.
     */
    private class Rows(val n: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 10) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = n
    }

    private fun list(n: Int): RecyclerView {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = Rows(n)
        activity.setContentView(rv, ViewGroup.LayoutParams(100, 1000))
        // Measuring and laying out by hand places the rows now, so the layout manager knows which
        // rows show without waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 100, 1000)
        return rv
    }

    @Test
    fun loadsMoreOnlyWhenTheLastItemIsShownAndScrollingStops() {
        var loads = 0
        val shortList = list(5)
        val listener = LoadMoreScrollListener(shortList) { loads++ }
        // Idle before any onScrolled call is ignored, even though all 5 rows are visible.
        listener.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals("no load before the first scroll", 0, loads)
        listener.onScrolled(shortList, 0, 0)
        // Dragging is not idle, so no load happens yet.
        listener.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_DRAGGING)
        assertEquals(0, loads)
        listener.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(1, loads)

        val longList = list(500)
        val other = LoadMoreScrollListener(longList) { loads++ }
        // Only the first 100 of 500 rows fit in 1000 px, so the last row is off screen and the
        // count stays at 1.
        other.onScrolled(longList, 0, 0)
        other.onScrollStateChanged(longList, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals("the end is not in view yet", 1, loads)
    }
}
