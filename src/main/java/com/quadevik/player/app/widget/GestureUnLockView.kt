/*
 * Implements a nine-point pattern lock. Points, bounds, paints, colours and the selected index
 * list all live in a StatusCallback created at construction. onLayout passes the view size into
 * it, onTouchEvent updates its selection and touch state, and onDraw renders from that state. On
 * ACTION_UP or ACTION_CANCEL, a non-empty copy of the selected indices is delivered to onResult.
 * Because init runs before any setter can be called, the listener must be attached afterwards with
 * setOnResultListener.
 */
package com.quadevik.player.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import gesture.StatusCallback
import kotlin.math.pow
import kotlin.math.sqrt
import com.lite.tera.iplayerbox.R

class GestureUnLockView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Read from the typeNum attribute, defaulting to 2, and fixed after construction.
     */
    var type = 2
        private set
    val callback: StatusCallback

    private var resultListener: ((List<Int>) -> Unit)? = null
    private var laidOut = false

    fun setOnResultListener(completeListener: (List<Int>) -> Unit) {
        resultListener = completeListener
        // The listener is stored on the callback as well, because onTouchEvent invokes the
        // callback's onResult rather than this field.
        callback.onResult = completeListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        callback?.run {
            val outerRadius = width / 2f
            val innerRadius = height / 2f
            val paint = linePaint
            // The dirty flag picks the active colour set. Each ACTION_DOWN clears it.
            paint.color = if (dirty) activeLineColor else lineColor
            val selectedIndices = selectedIndices
            var last: PointF? = null
            // Segments follow selection order, so the line traces the order in which points were
            // entered.
            for (i in selectedIndices) {
                val current = points[i]
                if (last != null) {
                    canvas.drawLine(last.x, last.y, current.x, current.y, paint)
                }
                last = current
            }
            // While the finger is down, a trailing line runs from the last selected point to the
            // current touch position.
            if (drawing && last != null) {
                canvas.drawLine(last.x, last.y, touchPoint.x, touchPoint.y, paint)
            }
            // Indices 0..8 are indexed directly, so points must hold at least nine entries.
            for (index in 0..8) {
                val selected = selectedIndices.contains(index)
                val strokePaint = strokePaint
                val fillPaint = fillPaint
                if (selected) {
                    fillPaint.color = if (dirty) activeCircleColor else circleColor
                    strokePaint.color = if (dirty) activeStrokeColor else strokeColor
                } else {
                    fillPaint.color = Color.TRANSPARENT // 未选中时内部透明
                    strokePaint.color = inactiveStrokeColor
                }
                val point = points[index]
                canvas.drawCircle(point.x, point.y, innerRadius, fillPaint)
                canvas.drawCircle(point.x, point.y, outerRadius, strokePaint)
            }
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GestureUnLockView)
        type = array.getInt(R.styleable.GestureUnLockView_typeNum, 2)
        val autoLines = array.getInt(R.styleable.GestureUnLockView_autoLines, 0)
        array.recycle()
        callback = StatusCallback(this@GestureUnLockView, autoLines)
        callback.onResult = resultListener
        if (laidOut) {
            callback.setSize(width, height)
        }
        postInvalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        laidOut = true
        // Each layout passes the current size on, so the callback can place the grid for that
        // size.
        callback?.setSize(right - left, bottom - top)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view falls back to the default handling and leaves the selection untouched.
        if (!isEnabled) return super.onTouchEvent(event)
        var consumed = false
        callback?.run {
            val action = event.action
            val selectedIndices = selectedIndices
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    drawing = true
                    // A new gesture discards the previous pattern and its dirty state.
                    selectedIndices.clear()
                    dirty = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y
                    var hitIndex = -1
                    if (bounds.contains(x, y)) {
                        // The hit radius is a quarter of one grid column. For example, a bounds
                        // width of 300 gives 300 / 3 / 4 = 25.
                        val hitRadius = bounds.width() / 3 / 4
                        for (j in points.indices) {
                            val point = points[j]
                            // Only a touch strictly within the radius counts, and the first point
                            // found in index order wins.
                            val distance = if (sqrt((y - point.y).toDouble().pow(2.0) + (x - point.x).toDouble().pow(2.0)) < hitRadius
                            ) j else {
                                continue
                            }
                            hitIndex = distance
                            break
                        }
                    }
                    // Each index can be selected at most once per gesture, so revisiting a point
                    // adds nothing.
                    if (hitIndex >= 0 && !selectedIndices.contains(hitIndex)) {
                        selectedIndices.add(hitIndex)
                        if (autoConnect && selectedIndices.size >= 2) {
                            val last = selectedIndices[selectedIndices.size - 1]
                            val prev = selectedIndices[selectedIndices.size - 2]
                            // Insert the skipped middle point when two points lie on one line of the 3x3 grid
                            val adjacent = when (last) {
                                1 -> prev == 7
                                3 -> prev == 5
                                5 -> prev == 3
                                7 -> prev == 1
                                else -> true
                            }
                            // The centre point is never an endpoint here, but it can be the
                            // inserted midpoint. For example, 0 then 8 sums to 8, giving mid 4.
                            if (last != 4 && prev != 4 && adjacent) {
                                val sum = last + prev
                                if (sum % 2 == 0) {
                                    val mid = sum / 2
                                    if (!selectedIndices.contains(mid)) {
                                        // The midpoint is inserted before the newest entry to keep
                                        // the drawn order. For example, 0 then 2 becomes [0, 1,
                                        // 2].
                                        selectedIndices.add(selectedIndices.lastIndex, mid)
                                    }
                                }
                            }
                        }
                    }
                    // The touch point is updated even when nothing was hit, so the trailing line
                    // follows the finger.
                    touchPoint.set(event.x, event.y)
                    postInvalidate()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    drawing = false
                    postInvalidate()
                    // Delivers a copy, so the clear on the next ACTION_DOWN does not change a list
                    // the listener still holds.
                    val result = selectedIndices.toList()
                    // A gesture that selected no point produces no result.
                    if (result.isNotEmpty()) {
                        onResult?.invoke(result)
                    }
                }
            }
            // Every event is consumed once the callback exists, so this view keeps receiving MOVE
            // and UP.
            consumed = true
        }

        return consumed
    }
}
