package app.landpage

import app.api.AppApi
import app.hosts.HostConfig
import app.remoteconfig.AppFlags
import app.remoteconfig.RecommendLoader

/**
 * Mode 0: the app API on the hosts of the share link's platform. Mode 1: the recommendations
 * loader on that API, built as the channel's (DeferredValueFactory) is.
 */
class ApiServiceProvider(val owner: ShareFileApi, val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> HostConfig.hostsFor(owner.platform)
        1 -> RecommendLoader(owner.apiService.value as AppApi).apply { useMostViewed = AppFlags.abTestRecFeed }
        else -> throw IllegalArgumentException("mode $mode")
    }
}
