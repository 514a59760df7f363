package configclient

/** Listener for real-time config updates. */
interface ConfigUpdateCallback {
    fun onConfigUpdate(configUpdate: ConfigUpdate)
    fun onError(configUpdateError: ConfigUpdateError)
}

/** The keys that changed in a real-time update. */
class ConfigUpdate(@JvmField val updatedKeys: Set<String>)

class ConfigUpdateError(message: String) : Exception(message)
