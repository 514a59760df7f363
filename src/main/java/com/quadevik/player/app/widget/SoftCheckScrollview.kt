/*
 * A scroll view that reports its width and height to a single callback after any layout that
 * changed its bounds.
 */
package com.quadevik.player.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class SoftCheckScrollview(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0) {
    private var sizeChangeCallback: ((Int, Int) -> Unit)? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            sizeChangeCallback?.invoke(width, height)
        }
    }

    /**
     * A later call replaces the earlier callback. With none set, size changes go unreported.
     */
    fun setSizeChangeCallback(callback: (Int, Int) -> Unit) {
        sizeChangeCallback = callback
    }
}
