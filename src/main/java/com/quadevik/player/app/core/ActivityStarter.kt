package com.quadevik.player.app.core

import android.app.Activity
import android.content.Intent

/** Starts screen [cls] from [activity]; [extras] writes its extras into the Intent. A trailing int of some callers is not used. */
fun startActivity(activity: Activity, cls: Class<*>, extras: ((Any?) -> Any?)? = null, unused: Int = 0) {
    activity.startActivity(Intent(activity, cls).also { extras?.invoke(it) })
}

/** Starts screen [cls] from [activity] with an Intent initializer such as ModeExtraSetter. */
fun startActivity(activity: Activity, cls: Class<*>, extras: (Intent) -> Unit) {
    activity.startActivity(Intent(activity, cls).also(extras))
}
