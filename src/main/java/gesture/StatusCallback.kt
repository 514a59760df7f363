package gesture

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.View

/**
 * State of a [com.quadevik.player.app.widget.GestureUnLockView]: the 3x3 points (row-major, 0..8)
 * fitted into the view, the indices selected so far and the paints. [dirty] marks a wrong pattern
 * (drawn in the error colours) until the next touch; invoke() clears the pattern.
 */
class StatusCallback(val view: View, autoLines: Int) : () -> Unit {
    /** Inserts the skipped middle point between two points on one grid line. */
    val autoConnect = autoLines != 0
    var onResult: ((List<Int>) -> Unit)? = null
    val selectedIndices = ArrayList<Int>()
    val points = Array(9) { PointF() }
    val bounds = RectF()
    val touchPoint = PointF()
    var drawing = false
    var dirty = false

    /** Diameters of a point's ring and of its inner dot. */
    var width = 0f
    var height = 0f

    val lineColor = Color.parseColor("#FB804F")
    val circleColor = lineColor
    val strokeColor = lineColor
    val activeLineColor = Color.parseColor("#FB694F")
    val activeCircleColor = activeLineColor
    val activeStrokeColor = activeLineColor
    val inactiveStrokeColor = Color.parseColor("#D9D9D9")

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 6f; style = Paint.Style.STROKE }
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; style = Paint.Style.STROKE }
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Fits the grid into the largest centred square of a [w] x [h] view. */
    fun setSize(w: Int, h: Int) {
        val side = minOf(w, h).toFloat()
        bounds.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
        val cell = side / 3
        for (i in 0..8) {
            points[i].set(bounds.left + cell * (i % 3 + 0.5f), bounds.top + cell * (i / 3 + 0.5f))
        }
        width = cell / 2
        height = width / 3
    }

    override fun invoke() {
        selectedIndices.clear()
        dirty = false
        drawing = false
        view.postInvalidate()
    }
}
