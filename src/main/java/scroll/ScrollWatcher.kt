package scroll

/**
 * Whether a list is still being scrolled: each bind of a new position refreshes lastBindTime;
 * DelayedTask kind 24 waits until no bind came for IDLE_MS, clears isScrolling and runs onIdle.
 */
class ScrollWatcher(@JvmField val onIdle: () -> Any?) {
    @Volatile @JvmField var lastBindTime = 0L
    @Volatile @JvmField var isScrolling = false

    companion object {
        const val IDLE_MS = 300L
    }
}
