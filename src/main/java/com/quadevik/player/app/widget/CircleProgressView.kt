/*
 * Draws a circular loader: a full-circle track in a faint colour, then an arc in the progress
 * colour over it. In rotation mode the whole view spins through its rotation property, driven by
 * one ObjectAnimator. Assigning progress switches to progress mode and halts the spin, while
 * assigning mode back to rotation restarts it. Attaching to a window resumes the spin if still in
 * rotation mode, and detaching cancels it. Both colours and the stroke width are read once from
 * styled attributes, with a 2dp stroke as the default.
 */
package com.quadevik.player.app.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.core.dpToPx
import com.lite.tera.iplayerbox.R

class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint()
    private val arcRect = RectF()
    private var rotationAnimator: ObjectAnimator? = null

    var trackColor: Int = Color.WHITE
        private set

    var progressColor: Int = Color.WHITE
        private set

    var progress = 0
        set(value) {
            // Mode is switched before the value is clamped, so any progress assignment leaves
            // rotation mode. The range is clamped to 0..100, so 150 is stored as 100 and -5 as 0.
            mode = MODE_PROGRESS
            field = value
            if (field < 0) field = 0
            else if (field > 100) field = 100
            postInvalidate()
            stopRotation()
        }

    var mode = MODE_ROTATION
        set(value) {
            field = value
            postInvalidate()
            if (field == MODE_ROTATION) {
                startRotation()
            } else {
                stopRotation()
            }
        }

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView).apply {
            trackColor = getColor(
                0,
                Color.parseColor("#33FB804F")
            )
            progressColor =
                getColor(1, Color.parseColor("#FB804F"))
            paint.strokeWidth =
                getDimension(2, dpToPx(2).toFloat())
            recycle()
        }
        // The mode property starts at MODE_ROTATION through its initializer, which does not run
        // the setter, so the spin has to be started here explicitly.
        startRotation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mode == MODE_ROTATION) startRotation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRotation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = paint.strokeWidth
        val centreX = this.width / 2F
        val centreY = this.height / 2F
        // The radius comes from the width alone. For a square view, the arc rectangle is inset by
        // the stroke width on every side, so the arc lines up with the track circle.
        val radius = centreX - width
        arcRect.run {
            set(width, width, this@CircleProgressView.width - width, this@CircleProgressView.height - width)
        }
        paint.color = trackColor
        canvas.drawCircle(centreX, centreY, radius, paint)
        paint.color = progressColor
        if (mode == MODE_ROTATION) {
            canvas.drawArc(arcRect, -90f, 90f, false, paint)
        } else {
            // The sweep is proportional to progress and runs clockwise from 12 o'clock. For
            // example, progress 25 gives 360 * 25 / 100 = 90 degrees.
            canvas.drawArc(arcRect, -90f, 360F * progress / 100f, false, paint)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun startRotation() {
        // Any existing animator is cancelled first so that two animators never drive the rotation
        // property at once.
        stopRotation()
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0F, 359F).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun stopRotation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        // The angle is reset to zero so the progress arc starts at the top rather than wherever
        // the spin stopped.
        rotation = 0F
    }

    // Rotation mode spins a fixed quarter arc; progress mode draws the arc for the current percentage.
    private companion object {
        const val MODE_PROGRESS = 0
        const val MODE_ROTATION = 1
    }
}
