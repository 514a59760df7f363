package app.privacy.ui

import android.app.Activity
import android.content.Intent
import com.quadevik.player.app.core.startActivity

/** Starts [cls] from [activity] with extras written by an Intent setter such as ModeExtraSetter. */
fun startActivity(activity: Activity, cls: Class<*>, extras: (Intent) -> Unit) =
    startActivity(activity, cls, { extras(it as Intent) })
