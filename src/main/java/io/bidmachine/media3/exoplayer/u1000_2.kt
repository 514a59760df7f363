package io.bidmachine.media3.exoplayer

import app.ads.InterstitialAdWrapper
import app.ads.RewardedAdWrapper
import com.google.firebase.messaging.u15c4_2
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.TUAdRevenueListener

/** ThinkUp revenue listener: kind 21 of an InterstitialAdWrapper, 22 of a RewardedAdWrapper keep the paid ad's network. */
class u1000_2(@JvmField val target: Any, @JvmField val kind: Int) : TUAdRevenueListener {
    override fun onAdRevenuePaid(adInfo: TUAdInfo) {
        val info = u15c4_2(adInfo.networkName ?: "", "")
        when (kind) {
            21 -> (target as InterstitialAdWrapper).adInfo = info
            else -> (target as RewardedAdWrapper).adInfo = info
        }
    }
}
