package com.google.firebase.messaging

/**
 * Ad info of a shown ad (ad-info members only): ᔢ network, Գ ad unit id, ℑ source network name,
 * က format, ѯ SDK version.
 */
class u15c4_2() {
    @JvmField var ᔢ: Any? = null
    @JvmField var Գ: Any? = null
    @JvmField var ℑ: Any? = null
    @JvmField var က: Any? = null
    @JvmField var ѯ: Any? = null

    constructor(network: String, adUnitId: String) : this() {
        ᔢ = network
        Գ = adUnitId
    }
}
