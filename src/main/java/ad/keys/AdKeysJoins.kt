package ad.keys

import app.ad.AdManager2

/** The stored ad config is read through ensureConfig (true when a config is ready). */
fun AdManager2.getCachedConfig(): Boolean = ensureConfig()
