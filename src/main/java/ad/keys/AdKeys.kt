package ad.keys

import app.ad.AdManager2
import java.util.concurrent.atomic.AtomicBoolean

/** The ad keys stored by AdKeyStorer: start job 0 reads the stored ad config, job 5 the stored ad list (once). */
object AdKeys {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val loader = Loader

    fun start() { AdManager2.getCachedConfig() }

    object Loader {
        fun load() = AdManager2.parseAdList(AdManager2.prefs.value.getString("ad2_key", "") ?: "")
    }
}
