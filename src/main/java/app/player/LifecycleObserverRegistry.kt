package app.player

import android.view.View

// Registers and controls visibility of overlay view providers
class LifecycleObserverRegistry(val maskView: View) {

    // List of providers
    val masks = ArrayList<ControlBridge>()

    /**
     * The mask view shows if at least one provider is ready, and hides when there are none.
     */
    fun updateVisibility() {
        val anyReady = masks.any { it.isReady }
        maskView.visibility = if (anyReady) View.VISIBLE else View.GONE
    }

    fun notifyStateChanged() = updateVisibility()

    fun register(mask: ControlBridge) {
        // Register provider and hand it this registry
        masks += mask

        // ControlsHolder uses this reference to call updateVisibility after it shows or hides
        // itself.
        mask.setProvider(this)
    }
}
