package workers

import accumulators.ChannelAccumulator
import app.events.LocalStore
import app.remoteconfig.ConfigEntry

/** Background job selected by [kind]; kind 22 keeps each channel ad config locally for the next start. */
class ConfigShareWorker(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> for (entry in (target as ChannelAccumulator).entries as List<ConfigEntry>) {
                LocalStore.write("local_email_ad", entry.key, entry.value)
            }
        }
    }
}
