/*
 * Watches the device's physical angle and, when it settles at a new right angle while system
 * auto-rotate is on, requests the matching screen orientation on the owner's activity. The last
 * snapped angle is kept in the OrientationHolder, so it persists across callbacks; -1 there means
 * no angle is known yet.
 */
package app.player

import android.app.Activity
import android.hardware.SensorManager
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import app.debug.DebugFlags

class AutoRotateListener(
    private val owner: OrientationHolder,
    activity: Activity
) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
    override fun onOrientationChanged(degrees: Int) {
        // OrientationEventListener reports -1 when the device lies flat and gives no usable angle.
        if (degrees == -1) {
            return
        }
        // Snap to the nearest right angle; angles between the snap ranges are ignored
        val next = when {
            (degrees > 350 || degrees < 10) -> 0
            (81 <= degrees && degrees < 100) -> 90
            (171 <= degrees && degrees < 190) -> 180
            (261 <= degrees && degrees < 280) -> 270
            else -> return
        }
        val last = owner.lastOrientation
        // The first reading only stores the angle and never rotates; a reading equal to the stored
        // angle does nothing.
        if (last == -1) {
            owner.lastOrientation = next
        } else if (last != next) {
            val context = owner.activity
            try {
                // With auto-rotate off, the new angle is not stored, so the same change counts
                // again once auto-rotate is turned on. If the setting cannot be read, the
                // exception is printed and rotation goes ahead.
                if (Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation") == 0) {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            owner.lastOrientation = next
            // Holds Configuration.orientation, where 1 is portrait and 2 is landscape. For
            // example, 85 degrees snaps to 90; if 0 was stored and this value is not 2, sensor
            // landscape (6) is requested.
            val isLandscape = context.getResources().getConfiguration().orientation
            when (next) {
                0, 180 -> {
                    if (isLandscape != 1) {
                        context.setRequestedOrientation(7)
                    }
                }
                else -> {
                    if (isLandscape != 2) {
                        context.setRequestedOrientation(6)
                    }
                }
            }
            
            if (DebugFlags.enabled) {
                Log.i("iplayer_lite", "onOrientationChanged result $next");
            }
        }
    }
}
