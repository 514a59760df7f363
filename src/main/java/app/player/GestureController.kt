/*
 * Handles taps on the player surface. A double tap is placed by x into thirds of width: the left
 * third rewinds 10, the middle toggles playback, and the right forwards 10. A single confirmed tap
 * flips the controls. detector feeds events to a GestureHandler built on this object, and that
 * handler keeps its drag state in the public fields. width must be set before a double tap, or
 * each one lands in the right third.
 */
package app.player

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

// Handles double-tap gestures for seeking and play/pause toggling
class GestureController(context: Context) : GestureDetector.OnDoubleTapListener {

    val detector = GestureDetector(context, GestureHandler(this))

    @JvmField var playerListener: PlayerEventListener? = null
    @JvmField
    var listener2: PlayerEventListener2? = null
    var bridgeCode = 0
        set(value) {
            field = value
        }

    @JvmField
    var eventBridge: PlayerEventBridge? = null
    @JvmField
    var stateListener: GestureStateListener? = null
    var lastX = 0
    var lastY = 0
        set(value) {
            field = value
        }
    var locked = false
        set(value) {
            field = value
        }
    var mode = 0
        set(value) {
            field = value
        }
    var sensitivity = 0
        set(value) {
            field = value
        }
    var width = 0
        set(value) {
            field = value
        }
    var height = 0
    var downX = 0
    var downY = 0
    var offset = 0

    @JvmField
    val enabled = true

    // The drag state GestureHandler keeps between onDown and onScroll: the chosen mode (1 seek,
    // 2 volume, 3 brightness), volume and brightness in percent, seek position and duration in s.
    @JvmField var gestureActive = false
    @JvmField var gestureMode = 0
    @JvmField var volumeLevel = 0
    @JvmField var volumeMin = 0
    @JvmField var volumeMax = 0
    @JvmField var brightnessLevel = 0
    @JvmField var brightnessMin = 0
    @JvmField var brightnessMax = 0
    @JvmField var seekPosition = 0
    @JvmField var seekDuration = 0

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Compute horizontal zone for gesture
        val w = width
        // With width 900, seg is 300: x 250 gives zone 0, 450 gives 1, 800 gives 2. With width 0,
        // every tap is zone 2.
        val seg = w / 3
        val zone = when {
            e.x < seg.toFloat() -> 0
            e.x < (seg * 2).toFloat() -> 1
            else -> 2
        }

        playerListener?.let { cl ->
            cl.activity.scheduleHideControls()

            // A missing or unprepared player still consumes the tap by returning true.
            val player = cl.activity.player ?: return true
            if (!player.prepared) return true

            if (zone == 1) {
                cl.activity.togglePlayback()
                return true
            }

            val rewind = zone == 0
            val posMs = player.getCurrentPosition()

            // Skip rewinding within the first second
            if (rewind && posMs < 1000L) return true

            // Guard forward seek near end of media
            val durMs = cl.activity.resolveDuration()
            // With a duration of 60,000 and a position of 50,000, forward is refused: 50,000 >=
            // 50,000.
            if (!rewind && posMs >= durMs - 10_000) return true

            // Show overlay animation and seek
            cl.activity.skipOverlay.show(forward = !rewind, darkBackground = cl.activity.isLandscape)
            // Passes -10 or 10 together with the resolved duration.
            cl.activity.seekController.adjustOffset(
                durationSeconds = if (rewind) -10L else 10L,
                player = cl.activity.player,
                duration = durMs
            )
        }
        return true
    }

    /**
     * Returning false leaves the events inside a double tap to other handlers.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

    /**
     * This fires only after the double-tap window has passed, and it flips visibility from the
     * bar's current state.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerListener?.let { cl ->
            cl.activity.refreshControls(!cl.activity.controlsHolder.isVisible)
        }
        return true
    }
}
