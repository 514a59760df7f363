package app.ad

import app.remoteconfig.ConfigCallback

/**
 * Hands the loaded ad config to the waiting callback on the main thread: kind 0 after the stored
 * config was found, 1 after the bundled one was parsed.
 */
class ReadyRunnable(private val callback: ConfigCallback?, private val kind: Int) : Runnable {
    override fun run() {
        callback?.onResult(AdManager2.config)
    }
}
