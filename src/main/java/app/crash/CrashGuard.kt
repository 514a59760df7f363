package app.crash

/** Remembers the keys (classes or objects) whose work crashed, so that work is skipped afterwards. */
object CrashGuard {
    private val crashed = HashSet<Any>()

    @JvmStatic fun isCrashed(key: Any): Boolean = synchronized(crashed) { key in crashed }

    @JvmStatic fun recordCrash(key: Any, e: Throwable) {
        synchronized(crashed) { crashed.add(key) }
        e.printStackTrace()
    }
}
