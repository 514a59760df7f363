/*
 * Runs one of two deferred UI actions when invoked, picked by the action code given at
 * construction. Action 0 deletes a download row: it removes the item from the page controller's
 * adapter, drops the queued task by file id, refreshes the rows that shifted, and updates the
 * suspend-all control and the empty state. Any other action reads the tapped menu entry's type
 * from the payload list and then opens the download page (possibly after an ad), the privacy
 * screen or the browser.
 */
package app.download

import app.ad.AdManager
import app.config.AdKind
import app.core.Analytics
import app.core.startActivity
import app.download2.DownloadQueue
import app.entity.DownloadItem
import app.home.AdCallback
import app.home.ItemInfo
import app.home.TopMenuController
import app.lite.viewbind.AppUtils
import app.player.AdRequest2
import com.quadevik.player.app.act.bro.LpBrowserActivityLite
import com.quadevik.player.app.act.download.LpDownloadActivityLite

class ClickAction(
    val owner: Any?,
    val payload: Any?,
    val position: Int,
    val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                val controller = owner as DownloadPageController
                val pos = position
                controller.getAdapter().removeItem(pos)
                DownloadQueue.removeTask((payload as DownloadItem).fileId)
                controller.getAdapter().let { adapter ->
                    adapter.notifyItemRemoved(pos)
                    // Rebinds every row from the removed position to the end, because each of them
                    // moved up by one; for example, with 6 items before removal and pos 2,
                    // itemCount is now 5, so 3 rows (2 to 4) rebind.
                    adapter.notifyItemRangeChanged(pos, adapter.itemCount - pos)
                }
                // The suspend-all state is recomputed from the adapter's remaining items after the
                // removal, so deleting the last pending download updates it.
                controller.updateSuspendAll(controller.getAdapter().hasPendingDownloads())
                controller.suspendListener?.updateEmptyState(controller.getAdapter().itemCount)
                Analytics.logEvent("downloadpage_delate_and", null)
            }
            else -> {
                val items = payload as ArrayList<*>
                val typeId = (items[position] as ItemInfo).type
                val controller = owner as TopMenuController
                // Returns without doing anything when the fragment has no activity.
                val host = controller.fragment.getSafeActivity() ?: return
                // Type ids other than 0, 2 and 3 fall through and do nothing.
                when (typeId) {
                    0 -> {
                        AdRequest2("", AdKind.DEFAULT).apply {
                            placement = "donwloadpage"
                            entry = "quickearn"
                            // The download activity is started here only when the ad manager
                            // reports that it did not show the ad.
                            if (!AdManager.showDownloadAd(
                                    host, this,
                                    AdCallback(host, 0)
                                )
                            ) {
                                host.startActivity(LpDownloadActivityLite::class.java)
                            }
                        }
                    }
                    2 -> {
                        AppUtils.openPrivacyScreen(host)
                        Analytics.logEvent("Personalvault_click_and", null)
                    }
                    3 -> {
                        host.startActivity(LpBrowserActivityLite::class.java)
                        Analytics.logEvent("browser_click_and", null)
                    }
                }
            }
        }
    }
}
