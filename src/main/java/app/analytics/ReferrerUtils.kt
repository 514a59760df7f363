package app.analytics

import com.android.installreferrer.api.ReferrerDetails
import com.quadevik.player.app.TheApplicationLite

/** The install-referrer answer read by MultiListener's referrer listener. */
object ReferrerUtils {
    /** A referrer that came from a campaign, that is any referrer but Play's organic one. */
    fun isCampaign(referrerUrl: String): Boolean = referrerUrl.isNotEmpty() && !referrerUrl.contains("utm_medium=organic")

    /** The install payload's fields: the referrer's, and the package's install and update times. */
    fun toParams(details: ReferrerDetails): InstallInfo {
        val app = TheApplicationLite.instance!!
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        return InstallInfo(details.installReferrer ?: "", details.installVersion ?: "",
            details.referrerClickTimestampSeconds, details.installBeginTimestampSeconds,
            details.referrerClickTimestampServerSeconds, details.installBeginTimestampServerSeconds,
            info.firstInstallTime, info.lastUpdateTime)
    }
}
