package app.debug

/**
 * The build's debug switches (all off) and the hosts and URLs the program talks to. Every host
 * comes from one setting, the system property [HOST_SETTING], so that the start and the tests can
 * point the program at the backend on this machine.
 */
object DebugFlags {
    const val HOST_SETTING = "backend.host"

    @JvmField var enabled = false
    @JvmField var kLogEnable = false
    @JvmField var logEnabled = false
    @JvmField var isDebug = false
    @JvmField var debug = false
    @JvmField var DEBUG = false
    @JvmField var flag = false
    @JvmField var debugLog = false

    @JvmStatic val host: String get() = System.getProperty(HOST_SETTING) ?: "http://127.0.0.1:8080"
    @JvmStatic val DEFAULT_HOST: String get() = host
    @JvmStatic val CASHSNAP_HOST: String get() = host
    @JvmStatic val URL_PREFIX: String get() = host
    const val URL_SUFFIX = "/hosts"
    @JvmStatic val baseUrl: String get() = host
    /** The analytics upload URL. */
    @JvmStatic val sessionId: String get() = "$host/analytics"
}
