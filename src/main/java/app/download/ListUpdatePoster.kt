/*
 * Posts the two lists and the index to the host's handler, so the update runs later on that
 * handler's thread.
 */
package app.download

class ListUpdatePoster(val host: DownloadState, val index: Int) : (
        List<*>, List<*>) -> Unit {
    constructor(host: androidx.compose.ui.platform.u1d4d_2, index: Int) : this(host as DownloadState, index)

    override fun invoke(ingData: List<*>, edData: List<*>) {
        host.handler.post(com.applovin.impl.u1fb3_2(host, ingData, edData, index, 2))
    }
}
