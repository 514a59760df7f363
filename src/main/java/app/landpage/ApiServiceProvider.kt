package app.landpage

import app.hosts.HostConfig

/** Mode 0: the app API on the hosts of the share link's platform. */
class ApiServiceProvider(val owner: ShareFileApi, val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> HostConfig.hostsFor(owner.platform)
        else -> throw IllegalArgumentException("mode $mode")
    }
}
