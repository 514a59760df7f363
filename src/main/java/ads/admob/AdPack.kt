/*
 * Bundles a native ad wrapper, its render parameters and an optional host listener.
 */
package ads.admob

import host.AdHostListener
import nativead.AdLoadParams

class AdPack(
    @JvmField val ad: NativeAdWrapper,
    @JvmField val render: AdLoadParams
) {
    @JvmField var listener: AdHostListener? = null
}
