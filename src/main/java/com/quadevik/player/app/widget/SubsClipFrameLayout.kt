/*
 * Rounds the frame through its outline, so the clipping needs no custom drawing.
 */
package com.quadevik.player.app.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A frame that clips its children to its own rounded corners (12 dp).
 */
class SubsClipFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // Converted once from dp to pixels at construction; for example, 36 px at density 3.
        val radius = 12 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads the view's current size each time the outline is queried, so the corners
                // stay rounded after a resize.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline would only shape shadows, and children would not be clipped.
        clipToOutline = true
    }
}
