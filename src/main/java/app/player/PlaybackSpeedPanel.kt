/*
 * Shows a six-entry playback-speed chooser inside a host FrameLayout and slides it in and out over
 * 300 ms. In portrait it is a bottom sheet; in landscape it is a panel on the end side. The
 * bindings and label arrays are built lazily on first access. show wires label texts and listeners
 * once, then on every call clears the host, adds the root for the requested orientation and starts
 * a slide. hide picks the root from the orientation saved by the last show, and every slide goes
 * through cancelAnimator so at most one runs.
 */
package app.player

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.LabelGridBinding
import app.databinding.TabBarBinding as LabelTabBinding
import app.ads.SwitchRunnable
import app.core.Analytics
import app.core.dpToPx
import app.core.setThrottledClickListener
import com.quadevik.player.app.widget.LpVp2TouchView
import com.ironsource.sdk.controller.u1bc7_2
import io.bidmachine.media3.ui.u15bb_2
import io.bidmachine.rendering.internal.view.privacy.u430_2

class PlaybackSpeedPanel(
    @JvmField
    val layoutInflater: LayoutInflater,
    val container: FrameLayout
) {
    /**
     * Positions here line up with selectedIndex and both label arrays, so entry 2, the 1.0x speed,
     * is the default and the value other code resets to.
     */
    val speedOptions = arrayListOf(
        SpeedInfo(0.5f, "0.5x"),
        SpeedInfo(0.75f, "0.75x"),
        SpeedInfo(1.0f, "1.0x"),
        SpeedInfo(1.25f, "1.25x"),
        SpeedInfo(1.5f, "1.5x"),
        SpeedInfo(2.0f, "2.0x")
    )

    /**
     * currentSpeed reads this, but selectSpeed never writes it, so a caller choosing a speed must
     * set this field and then call selectSpeed.
     */
    var selectedIndex = 2
    var visible = false
    /**
     * Saved by show so that hide slides out the same root that was added.
     */
    var horizontal = false
    var initialized = false
    var currentAnimator: ObjectAnimator? = null

    var state: ResultListener? = null

    val bottomLazy: LazyValue2 = LazyFactory.create(TextViewsInitializer(this, 0))
      fun bottomBinding(): LabelTabBinding {
        return bottomLazy.value as LabelTabBinding
    }

    val sideLazy: LazyValue2 = LazyFactory.create(TextViewsInitializer(this, 1))
      fun sideBinding(): LabelGridBinding {
        return sideLazy.value as LabelGridBinding
    }

    val speedLabels: LazyValue2 = LazyFactory.create(TextViewsInitializer(this, 2))
    val speedLabelsAlt: LazyValue2 = LazyFactory.create(TextViewsInitializer(this, 3))

    fun show(isHorizontal: Boolean) {
                // Label texts and click listeners are set only on the first call; later calls
                // reuse them.
                if (!initialized) {
                    initialized = true
                    setThrottledClickListener(sideBinding().root, ClickListener(this, 0))
                    sideBinding().panel.setOnClickListener(u430_2(2))
                    bottomBinding().root.setOnClickListener(u430_2(2))

                    for (index in speedOptions.indices) {
                        // One listener per index is shared by both label arrays, so tapping either
                        // copy of a speed has the same effect.
                        val listener = u15bb_2(this, index, 2)
                        val option = speedOptions[index]
                        val name = option.name
                        (speedLabels.value as Array<TextView>)[index].text = name
                        (speedLabelsAlt.value as Array<TextView>)[index].text = name
                        setThrottledClickListener((speedLabels.value as Array<TextView>)[index], listener)
                        setThrottledClickListener((speedLabelsAlt.value as Array<TextView>)[index], listener)
                    }
                    selectSpeed(selectedIndex)
                }
                this.horizontal = isHorizontal

                val speedPlayPresenter = container
                if (speedPlayPresenter is LpVp2TouchView) {
                    speedPlayPresenter.setInterceptEventCall(u1bc7_2(this, 16))
                }
                setThrottledClickListener(speedPlayPresenter, ClickListener(this, 1))
                // The chosen root is added again on every show, and adding a view that still has a
                // parent throws, so the host is emptied first.
                speedPlayPresenter.removeAllViews()
                speedPlayPresenter.visibility = View.VISIBLE
                visible = true

                // Portrait: panel slides up from the bottom; landscape: panel slides in from the end side
                val screenHeight: Int
                if (!isHorizontal) {
                    // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height; gravity 80 is
                    // Gravity.BOTTOM.
                    val layoutParams = FrameLayout.LayoutParams(-1, -2)
                    layoutParams.gravity = 80
                    speedPlayPresenter.addView(bottomBinding().root, layoutParams)
                    val root = bottomBinding().root
                    screenHeight = Analytics.screenHeight / 2
                    cancelAnimator()
                    // The slide starts half a screen below the resting place; for example, a
                    // screenHeight of 2000 slides from 1000 to 0.
                    val animator = ObjectAnimator.ofFloat(root, "translationY", screenHeight.toFloat(), 0.0f)
                    animator.duration = 300
                    animator.start()
                    currentAnimator = animator
                } else {
                    val width = dpToPx(560)
                    val layoutParams = FrameLayout.LayoutParams(width, -1)
                    // 8388613 is Gravity.END; the panel is dpToPx(560) wide and fills the height.
                    layoutParams.gravity = 8388613
                    speedPlayPresenter.addView(sideBinding().root, layoutParams)
                    val root = sideBinding().root
                    val i2 = width
                    cancelAnimator()
                    val animator = ObjectAnimator.ofFloat(root, "translationX", i2.toFloat() / 2.0f, 0.0f)
                    animator.duration = 300
                    animator.start()
                    currentAnimator = animator
                }
            }

      fun hide() {
                if (horizontal) {
                    val root = sideBinding().root
                    val width = dpToPx(560)
                    cancelAnimator()
                    // The slide goes from the current offset to one full width, so the panel
                    // leaves the screen even if the opening slide was cut short.
                    val animator = ObjectAnimator.ofFloat(root, "translationX", root.translationX, width.toFloat())
                    animator.duration = 300
                    animator.start()
                    currentAnimator = animator
                } else {
                    val root = bottomBinding().root
                    val height = bottomBinding().root.height
                    cancelAnimator()
                    // The root moves down by its own measured height rather than the half-screen
                    // used to open it.
                    val animator = ObjectAnimator.ofFloat(root, "translationY", root.translationY, height.toFloat())
                    animator.duration = 300
                    animator.start()
                    currentAnimator = animator
                }
                // Once the 300 ms slide has had time to finish, the panel's host leaves the page.
                container.postDelayed(SwitchRunnable(this, 20), 300)
            }

      /**
       * Exactly the label at index is marked as selected; an index outside 0..5 clears every
       * highlight.
       */
      fun selectSpeed(index: Int) {
                val count = speedOptions.size
                for (i in 0..<count) {
                    (speedLabels.value as Array<TextView>)[i].isSelected = (index == i)
                    (speedLabelsAlt.value as Array<TextView>)[i].isSelected = (index == i)
                }
            }

      fun cancelAnimator() {
                val animator = currentAnimator
                if (animator != null) {
                    // Listeners are removed first, so cancelling the old slide fires none of its
                    // cancel or end callbacks.
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                    animator.cancel()
                }
                currentAnimator = null
            }

    fun currentSpeed(): SpeedInfo {
        return speedOptions[selectedIndex]
    }
}
