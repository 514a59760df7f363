/*
 * Relays MAX revenue-paid events to the revenue listener of a wrapped ad, picking the wrapper type
 * from kind; a null listener drops the event.
 */
package app.core3

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

import app.ads.InterstitialAdWrapper as MaxNativeAd
import app.ads.RewardedAdWrapper as MaxAppOpenAd
import revenue.AdRevenue

class MultiCallback(val target: Any?, val kind: Int) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        when (kind) {
            // Only 26 casts to MaxNativeAd; every other kind casts to MaxAppOpenAd, and a
            // mismatched or null target throws.
            26 -> {
                with(target as MaxNativeAd) {
                    // Revenue is scaled by a million and truncated, so 0.0025 becomes 2500.
                    this.revenueListener?.onPaid(
                        AdRevenue(
                            (maxAd.revenue * 1000000).toLong(),
                            "USD",
                            0
                        )
                    )
                }
            }

            else -> {
                with(target as MaxAppOpenAd) {
                    revenueListener?.onPaid(
                        AdRevenue(
                            (maxAd.revenue * 1000000).toLong(),
                            "USD",
                            0
                        )
                    )
                }
            }
        }
    }
}
