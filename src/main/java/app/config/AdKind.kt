package app.config

import app.hosts.HostConfig

/** The platform an ad request is made for: the current host setting, as the other AdRequest2 callers pass. */
object AdKind {
    val DEFAULT: String get() = HostConfig.remoteHostSetting
}
