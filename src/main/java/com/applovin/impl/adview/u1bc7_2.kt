package com.applovin.impl.adview

import android.view.MotionEvent
import android.view.View

/** Kind 5: the PIN field takes no touches of its own; the digit slots focus it. */
class u1bc7_2(val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        5 -> true
        else -> false
    }
}
