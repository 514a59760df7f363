package ads.common

import ads.mediation.BannerAdController
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.firebase.messaging.u15c4_2

/**
 * MAX revenue listener of an ad controller; kind 25: a MAX banner keeps its ad info; 28 a MAX
 * app-open ad and 27 a MAX native ad keep theirs, under the paid ad's unit id.
 */
class AdInfoBinding(@JvmField val target: Any, @JvmField val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (kind) {
            25 -> (target as BannerAdController).let { it.adData = u15c4_2("max", it.adUnit.id) }
            28 -> (target as ads.mediation.AppOpenAdController).adData = u15c4_2("max", ad.adUnitId)
            27 -> (target as ads.mediation.NativeAdController).adData = u15c4_2("max", ad.adUnitId)
        }
    }
}
