package configstore

import android.util.Log

/** Reads a key from the activated values, else from the defaults. */
class ParameterReader(@JvmField val activeCache: ConfigCache, @JvmField val defaultsCache: ConfigCache) {

    /** Reports that a value was read from the activated values (no listener is registered in the program). */
    fun onValueRead(key: String, values: ConfigValues?) {
    }

    fun getString(key: String): String {
        val active = getContainer(activeCache)?.configs?.optString(key, null)
        if (active != null) {
            onValueRead(key, getContainer(activeCache))
            return active
        }
        getContainer(defaultsCache)?.configs?.optString(key, null)?.let { return it }
        logMissingValue(key, "String")
        return ""
    }

    companion object {
        @JvmStatic
        fun getContainer(cache: ConfigCache): ConfigValues? = cache.getBlocking()

        @JvmStatic
        fun logMissingValue(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
