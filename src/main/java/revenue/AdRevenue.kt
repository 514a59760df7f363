package revenue

/** One paid ad impression's value: [amount] in micros of [currencyCode], with the network's precision type. */
class AdRevenue(@JvmField val amount: Long, @JvmField val currencyCode: String, @JvmField val precisionType: Int)
