/*
 * Inflates the program's layouts under Robolectric and drives its custom views with synthetic
 * touch events. The first test checks which view classes the layouts produce and that
 * VolumeLayoutBinding maps its fields onto views of the inflated volume layout. The other two lay
 * a view out at a fixed size, feed it a gesture through touch, and check the outcome: the indices
 * of the pattern's cells, or the scroll offset of a swipe row.
 */
package com.quadevik.player.app.widget

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.volume.VolumeLayoutBinding
import com.lite.tera.iplayerbox.R
import githu.ab12.scroller.HTSuperScrollerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every event has down and event time 0 and no meta state, and it is recycled once dispatched.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun layoutsInflateTheProgramsWidgetsAndTheVolumeBarBindsThroughItsFactory() {
        val home = LayoutInflater.from(context).inflate(R.layout.fragment_home, null, false)
        assertTrue(home.findViewById<View>(R.id.scroll_view) is HTSuperScrollerLayout)
        val label = home.findViewById<LexendTextView>(R.id.tv_unlock_features)
        // The Regular face comes from the packed assets, not the system default.
        assertNotSame(Typeface.DEFAULT, label.typeface)

        val page = LayoutInflater.from(context).inflate(R.layout.activity_playpage, null, false)
        val volume = page.findViewById<View>(R.id.layout_volume)
        val binding = VolumeLayoutBinding.bind(volume)
        assertSame(volume, binding.root)
        assertSame(volume.findViewById<View>(R.id.pb_value), binding.progressBar)
    }

    @Test
    fun aPatternReportsTheTouchedPointsOnceEachAndTheCallbackClearsIt() {
        val view = GestureUnLockView(context, null)
        // A 300 by 300 layout gives the 100 px cells that the coordinates below rely on.
        view.layout(0, 0, 300, 300)
        var result: List<Int>? = null
        view.setOnResultListener { result = it }
        // Row-major 3x3 grid of 100 px cells: point 0 at (50, 50), 5 at (250, 150).
        touch(view, MotionEvent.ACTION_DOWN, 50f, 50f)
        // The moves revisit point 0 and return to 1 after 2, yet the expected result lists each
        // point once, in order of first touch: 0, 1, 2, then 5 at (250, 150).
        for ((x, y) in listOf(50f to 50f, 150f to 50f, 250f to 50f, 150f to 50f, 250f to 150f)) {
            touch(view, MotionEvent.ACTION_MOVE, x, y)
        }
        touch(view, MotionEvent.ACTION_UP, 250f, 150f)
        assertEquals(listOf(0, 1, 2, 5), result)
        view.callback.invoke()
        assertTrue(view.callback.selectedIndices.isEmpty())
    }

    @Test
    fun aRowSwipedLeftRevealsItsMenuAndSwipedBackHidesIt() {
        val row = LayoutInflater.from(context).inflate(R.layout.view_item_privacy_video, null, false) as SwipeMenuLayout
        // A height spec of 0 is UNSPECIFIED, so the row picks its own height while its width is
        // fixed at 400.
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0)
        row.layout(0, 0, 400, row.measuredHeight)
        val menuWidth = row.findViewById<View>(R.id.tv_remove).width
        assertTrue(menuWidth > 0)
        // Dragging left from 390 to 100 is a 290 px swipe; after release the row must rest fully
        // open, with scrollX equal to the remove button's width.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 390f, MotionEvent.ACTION_MOVE to 300f,
                MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            touch(row, action, x, 10f)
        }
        assertEquals(menuWidth, row.scrollX)
        // Dragging right over the same distance must close it again, back to scrollX 0.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f,
                MotionEvent.ACTION_MOVE to 390f, MotionEvent.ACTION_UP to 390f)) {
            touch(row, action, x, 10f)
        }
        assertEquals(0, row.scrollX)
    }
}
