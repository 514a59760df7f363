package com.facebook

/**
 * Paging state of a channel's recent uploads (kind 0, the only kind the program builds): ᔢ more
 * may follow, ℑ a request is in flight, Գ the API client the next page is asked from.
 */
class u1000_2(val kind: Int) {
    @JvmField var ᔢ = false
    @JvmField var ℑ = false
    @JvmField var Գ: Any? = null
}
