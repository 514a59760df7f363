package app.download2

/**
 * The number of running and waiting downloads (DownloadStage counts them on its tick) and who is
 * told when it changes; the main screen calls these listeners and current.
 */
class DownloadCounter {
    var count = 0
    val observers = ArrayList<CountListener>()
    val listeners get() = observers
    val current get() = count

    interface CountListener {
        fun onCountChanged(count: Int)
    }
}

private val counter = DownloadCounter()

val DownloadQueue.downloadHelper get() = counter
