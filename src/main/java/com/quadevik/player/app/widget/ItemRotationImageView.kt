/*
 * Spins an image endlessly at one turn per second through an ObjectAnimator on its rotation
 * property. Starting replaces any running animator, and stopping cancels it and resets the angle
 * to zero.
 */
package com.quadevik.player.app.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class ItemRotationImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * This is non-null only between startRotation and stopRotation, so callers can read it to tell
     * whether the image is spinning.
     */
    var rotationAnimator: ObjectAnimator? = null
        private set

    @SuppressLint("ObjectAnimatorBinding")
    fun startRotation() {
        stopRotation()
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0F, 359F).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopRotation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        rotation = 0F
    }
}
