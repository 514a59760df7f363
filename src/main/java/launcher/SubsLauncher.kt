/*
 * Starts the premium screen on top of the given activity, passing the params under one extra key.
 */
package launcher

import android.app.Activity
import android.content.Intent
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams

/** Opens the premium screen with its open params. */
object SubsLauncher {
    @JvmStatic fun open(activity: Activity, params: SubsOpenParams) {
        // The premium screen has to read the params back under the same "open_params" key.
        activity.startActivity(Intent(activity, LpSubsManagerActivityLite::class.java).putExtra("open_params", params))
    }
}
