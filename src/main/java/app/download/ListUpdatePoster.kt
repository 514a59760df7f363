package app.download

class ListUpdatePoster(val host: DownloadState, val index: Int) : (
        List<*>, List<*>) -> Unit {
    override fun invoke(ingData: List<*>, edData: List<*>) {
        // Posts rather than running inline, so the work runs on the handler's thread.
        host.handler.post(com.applovin.impl.u1fb3_2(host, ingData, edData, index, 2))
    }
}
