package ads.model

/** An ad load or show failure: the SDK's message and code. */
class AdError2(@JvmField val message: String, @JvmField val code: Int) {
    override fun toString(): String = "$code $message"
}
