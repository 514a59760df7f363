package io.bidmachine

import android.content.Context
import java.io.File

/** Kind 7: deletes the player cache folder (cacheDir/exo) of [target]; run on its own thread. */
class u14cf(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        File((target as Context).cacheDir, "exo").deleteRecursively()
    }
}
