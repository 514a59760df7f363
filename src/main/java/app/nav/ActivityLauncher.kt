package app.nav

import android.app.Activity
import android.content.Intent
import app.core.startActivity

object ActivityLauncher {
    /** Starts [clz] with the extras [f] sets; [mask] is the callers' default-argument mask and changes nothing. */
    @JvmStatic
    fun start(activity: Activity, clz: Class<*>, f: ((Intent) -> Unit)?, mask: Int) = activity.startActivity(clz, f)
}
