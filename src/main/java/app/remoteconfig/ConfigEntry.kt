package app.remoteconfig

/** A remote config key and its value. */
class ConfigEntry(@JvmField val key: String, @JvmField val value: String)
