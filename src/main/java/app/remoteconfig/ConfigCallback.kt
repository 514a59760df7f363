package app.remoteconfig

/** Receives the ad config once it is loaded, or null. */
interface ConfigCallback {
    fun onResult(result: Any?)
}
