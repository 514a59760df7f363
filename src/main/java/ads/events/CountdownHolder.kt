package ads.events

/**
 * The ad a TimeoutAdWrapper hands to CustomRenderActivity: its unit (first, also read as kind),
 * what renders it into a container (receiver), and what runs when the screen closes (callable).
 */
class CountdownHolder(@JvmField val first: Any?, @JvmField val receiver: Any?, @JvmField val callable: Any?) {
    val kind: Any? get() = first
    @JvmField var onCover: Runnable? = null
}
