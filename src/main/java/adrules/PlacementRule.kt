package adrules

import app.ad.AdManager2
import com.quadevik.player.ad.AdInfo

/** Picks the ad list of one placement from the current ad config (kind 11: the second list). */
class PlacementRule(val kind: Int) : () -> List<AdInfo>? {
    override fun invoke(): List<AdInfo>? {
        val config = AdManager2.config
        return when (kind) {
            4 -> config?.mHomeReward
            6 -> config?.mPlayEnd
            7 -> config?.mNativeList
            8 -> config?.mDownload
            9 -> config?.mNativePlay
            10 -> config?.mOpen
            11 -> AdManager2.adList
            else -> config?.mBannerHome
        }
    }
}

typealias AdListFunction = PlacementRule
