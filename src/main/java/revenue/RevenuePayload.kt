package revenue

/** The revenue of one paid ad event as the analytics payload sends it. */
class RevenuePayload {
    var campaignName: Any? = null
    var partner: Any? = null
    var sourceName: String? = null
    var network: String? = null
    var adUnitId: String? = null
    var format: String? = null
    var adUnitName: String? = null
    var precision: String? = null
    var sdkVersion: String? = null
}
