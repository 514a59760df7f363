/*
 * Draws a four-slot page indicator. Slots before selectIndex are small dots, the selected slot is
 * a wider rounded bar, and slots after it move right by the bar's extra width. The whole row is
 * centred horizontally. Colours and sizes come from styled attributes, with dp defaults.
 */
package com.quadevik.player.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.core.dpToPx
import kotlin.math.max
import com.lite.tera.iplayerbox.R

class CustomPointIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var normalColor = Color.parseColor("#40FFFFFF")
    private var selectColor = Color.WHITE

    private var dotSize = dpToPx(4).toFloat()
    private var dotSpacing = dpToPx(4).toFloat()
    private var selectWidth = dpToPx(20).toFloat()

    private val count = 4
    private val selectRect = RectF()

    /**
     * The value is not clamped. An index of 4 or more draws every slot as a plain dot with no bar.
     */
    var selectIndex: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomPointIndicator).apply {
            normalColor = getColor(2, Color.parseColor("#40FFFFFF"))
            selectColor = getColor(0, Color.WHITE)
            dotSize = getDimension(3, dpToPx(4).toFloat())
            dotSpacing = getDimension(4, dpToPx(4).toFloat())
            selectWidth = getDimension(1, dpToPx(20).toFloat())
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = this.count
        val dotSize = this.dotSize
        val dotSpacing = this.dotSpacing
        val unitWidth = dotSize + dotSpacing
        // With the 4dp defaults, unitWidth is 8 and the total is 3 * 8 + 20 = 44dp. That total is
        // centred within the view's width.
        val totalWidth = (count - 1) * unitWidth + selectWidth
        val startX = (width - totalWidth) / 2
        val startY = height / 2f
        for (i in 0 until count) {
            val selectIndex = this.selectIndex
            val normalColor = this.normalColor
            if (i < selectIndex) {
                paint.color = normalColor
                val cx = startX + i * unitWidth + dotSize / 2f
                canvas.drawCircle(cx, startY, dotSize / 2f, paint)
            } else if (i == selectIndex) {
                paint.color = selectColor
                // The bar starts where a dot in this slot would start, and it spans selectWidth
                // instead of dotSize.
                val startX = startX + i * unitWidth
                selectRect.run {
                    set(startX, startY - dotSize / 2f, startX + selectWidth, startY + dotSize / 2f)
                }
                canvas.drawRoundRect(selectRect, dotSize / 2f, dotSize / 2f, paint)
            } else {
                paint.color = normalColor
                // Dots after the bar skip the bar's width plus one gap. With the defaults and
                // selectIndex 1, the bar spans 8..28, dot 2 is centred at 16 + 20 + 4 + 2 = 34
                // (well, 8 + 20 + 4 + 2), and dot 3 is centred at 42, so the row ends at 44.
                val cx = startX + max(0, i - 1) * unitWidth + selectWidth + dotSpacing + dotSize / 2f
                canvas.drawCircle(cx, startY, dotSize / 2f, paint)
            }
        }
    }
}
