package com.quadevik.player.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws a white rounded card with a soft shadow behind its children; its padding
 * leaves room for the shadow.
 */
class ShadowLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val radius = 8 * resources.displayMetrics.density
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(radius, 0f, radius / 4, Color.parseColor("#33000000"))
    }

    init {
        setWillNotDraw(false)
        // Shadow layers are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val pad = radius.toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
