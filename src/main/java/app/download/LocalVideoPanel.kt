/*
 * Provides a tab page that shows downloaded items in a list and plays their videos. The first call
 * to getView inflates the panel lazily, gives the recycler a linear layout and the shared adapter,
 * sets throttled handlers on the delete-all and play-all controls, and installs the adapter's item
 * callbacks. playVideo builds a playlist from the adapter's video items only and opens the player
 * at the clicked one.
 */
package app.download

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ItemActions
import app.core.setThrottledClickListener
import app.core.toTaskFromEntity
import app.databinding.GridPanelBinding
import app.entity.DownloadItem
import app.lazy.LazyValues
import app.download.CallbackFunction
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist

class LocalVideoPanel(
    @JvmField
    val fragment: DownloadFragment,
    val presenterProvider: DownloadListBindingFactory
) : TabPage {

    var clickCallback: CallbackFunction? = null
    @JvmField var loadingState: app.core2.DispatchWrapper? = null
    /**
     * Reads the same value as loadingState; it is not a separate listener.
     */
    val countListener get() = loadingState
    var initialized = false
    val binding = LazyValues.of(BindingInitializer(this, 0))
    val adapterLazy = lazy { DownloadListAdapter2() }

    override fun getView(): FrameLayout {
        // The flag is set before the activity check, so if no activity exists on the first call,
        // later calls return the panel without wiring it.
        if (!initialized) {
            initialized = true
            fragment.getSafeActivity()?.let { host ->
                (binding.value as GridPanelBinding).let { panel ->
                    panel.recyclerList.layoutManager = LinearLayoutManager(host)
                    panel.recyclerList.adapter = getAdapter()
                    panel.ivAllDelete.setThrottledClickListener(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(2, host, this)
                    )
                    panel.layoutPlayall.setThrottledClickListener(
                        com.applovin.mediation.nativeAds.u1f2e_2(this, 14)
                    )
                }
                getAdapter().clickCallback = PanelActions(0, host, this)
                getAdapter().itemListener = ItemActions(9, host, this)
            }
        }
        return (binding.value as GridPanelBinding).root
    }

    fun playVideo(clickedIndex: Int) {
        val activity = fragment.getSafeActivity() ?: return
        try {
            // Returns when the adapter has no item list yet.
            val items = getAdapter().items ?: return

            val tasks = ArrayList<app.player.MediaItem>()
            var playIndex = 0
            // An out-of-range clickedIndex throws here and is caught below, so nothing is played.
            val target = items[clickedIndex] as DownloadItem
            for (item in items as List<DownloadItem>) {
                // Only items whose trimmed MIME type starts with "video/" (any letter case) are
                // kept, so playIndex counts videos only: for items [audio, video A, video B] with
                // B clicked, tasks is [A, B] and playIndex is 1.
                if (item.mimeType.trim().startsWith("video/", true)) {
                    tasks.add(item.toTaskFromEntity())
                    // When the clicked item is not a video, playIndex stays 0 and the first video
                    // plays. When several items are equal, the last match wins.
                    if (target == item) playIndex = tasks.size - 1
                }
            }
            // The player is not opened when the list has no videos.
            if (tasks.isEmpty()) return
            Navigator.openPlayer(activity, VideoPlaylist(playIndex, tasks))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getAdapter(): DownloadListAdapter2 = adapterLazy.value as DownloadListAdapter2
}
