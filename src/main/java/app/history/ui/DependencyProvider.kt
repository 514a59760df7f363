/*
 * Acts as a no-argument factory that maps a fixed integer index to one object: a new adapter or
 * fragment, a preference helper, a field read from AdManager2's config, or a one-shot value taken
 * from LpImageDetailActivityLite. Each invoke recomputes the result, so the constructing cases
 * return a fresh instance per call, while the config cases reflect whatever config holds at that
 * moment.
 */
package app.history.ui

import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.LpImageDetailActivityLite
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.quadevik.player.app.act.download.LpDownloadActivityLite
import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite

import app.ad.AdManager2
import app.browser.BrowserFragment
import app.dialog.BroGuideAdapter
import app.download.DownloadFragment
import app.prefs.PrefHelper
import app.privacy.ui.PrivacyVideoAdapter

// Supplies the instance selected by index when invoked
class DependencyProvider(val index: Int) : () -> Any? {
    /**
     * Results are typed Any?, so callers must cast to the type they expect for their index.
     */
    override fun invoke(): Any? {
        val result: Any?
        when (index) {
            0 -> {
                val DEFAULT_INDEX = LpHistoryActivityLite.DEFAULT_INDEX
                result = HistoryAdapter()
            }
            1 -> {
                // Take-and-clear hand-off: the pending item is returned once and the field is
                // reset to null, so a second call before it is set again yields null.
                val value = LpImageDetailActivityLite.pendingItem
                LpImageDetailActivityLite.pendingItem = null
                result = value
            }
            2 -> throw UnsupportedOperationException("library internals, see DependencyProviderInternals.kt")
            3 -> {
                val DEFAULT_INDEX = LpBrowserActivityLite.DEFAULT_INDEX
                result = BrowserFragment()
            }
            // This and the other config-backed cases yield null while AdManager2.config is null.
            4 -> result = AdManager2.config?.mHomeReward
            5 -> {
                val app = TheApplicationLite.instance
                // The !! throws NullPointerException if the application instance has not been set
                // yet.
                result = PrefHelper(app!!, "lite_ad_pm")
            }
            6 -> result = AdManager2.config?.mPlayEnd
            7 -> result = AdManager2.config?.mNativeList
            8 -> result = AdManager2.config?.mDownload
            9 -> result = AdManager2.config?.mNativePlay
            10 -> result = AdManager2.config?.mOpen
            11 -> result = AdManager2.adList
            12 -> result = AdManager2.config?.mBannerHome
            13 -> result = BroGuideAdapter()
            14 -> {
                val DEFAULT_INDEX = LpPrivacyInfoActivityLite.DEFAULT_INDEX
                result = PrivacyVideoAdapter()
            }
            15 -> {
                val DEFAULT_INDEX = LpPrivacyInfoActivityLite.DEFAULT_INDEX
                result = Unit
            }
            else -> {
                // Any index not matched above, including negatives or values over 15, falls
                // through here and gets a new DownloadFragment.
                val DEFAULT_INDEX = LpDownloadActivityLite.DEFAULT_INDEX
                result = DownloadFragment()
            }
        }
        return result
    }
}
