package accumulators

/** Collects the channel ad configs of one fetch (kind 10): their keys and their entries. */
class ChannelAccumulator(@JvmField val kind: Int) {
    @JvmField
    val names: Any = ArrayList<String>()
    @JvmField
    val entries: Any = ArrayList<Any?>()
}
