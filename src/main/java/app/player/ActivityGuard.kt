package app.player

import android.app.Activity

// Holds an activity, its last orientation and an auto-rotate listener
class ActivityGuard(val activity: Activity) {

    /**
     * Starts at -1 until an orientation is recorded.
     */
    var lastOrientation: Int = -1

    val autoRotate = AutoRotateListener(this, activity)
}
