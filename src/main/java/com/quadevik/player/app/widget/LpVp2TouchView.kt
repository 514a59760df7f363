/*
 * A frame layout that asks a caller-supplied predicate about every incoming touch event. When the
 * predicate returns true, ancestors are told not to intercept. It also records each event's
 * position in this view's coordinates.
 */
package com.quadevik.player.app.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class LpVp2TouchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var interceptEventCall: ((MotionEvent) -> Boolean)? = null

    val lastTouch = PointF()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            // With no predicate set, events pass through unchanged and interception by ancestors
            // is left alone.
            if (interceptEventCall?.invoke(this) == true) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        ev?.apply {
            lastTouch.set(x, y)
        }
        return super.dispatchTouchEvent(ev)
    }
}
