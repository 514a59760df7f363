/*
 * Runnable that hides part of a ControlsHolder by type: 0 hides the binding root and notifies the
 * listener, and any other value hides only tvAddPrivateHint.
 */
package app.player

import android.view.View

class HintHideTask(private val controller: ControlsHolder, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                controller.binding.root.visibility = View.GONE
                controller.listener?.notifyStateChanged()
            }

            else -> {
                controller.binding.tvAddPrivateHint.visibility = View.GONE
            }
        }
    }
}
