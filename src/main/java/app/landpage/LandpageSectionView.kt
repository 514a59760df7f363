/*
 * Drives a horizontal strip of landing-page videos with hot and recent tabs. The constructor wires
 * the list to a LandpageVideoAdapter and attaches SectionClickAction kinds 0 to 3 to the hot tab,
 * view-all, VIP banner and recent tab. selectTab swaps the adapter's items between the stored
 * hotItems and recentItems and scrolls back to the start.
 */
package app.landpage

import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.DispatchHub
import com.quadevik.player.app.http.entity.CouldFile
import app.core.setThrottledClickListener
import download.DownloadMoreBinding
import viewholder.ChannelViewHolder

class LandpageSectionView(val binding: DownloadMoreBinding) {

    /**
     * Although declared lazy, the adapter is created during construction because init uses it.
     */
    val landpageViewModel by lazy { LandpageVideoAdapter() }

    /**
     * Both lists may be null until set, and selectTab passes a null list straight to setItems.
     */
    var hotItems: List<CouldFile>? = null
    var recentItems: List<CouldFile>? = null
    var selectedTab = 0   // 0 hot, 1 recent

    var channelViewHolder: ChannelViewHolder? = null
    var sectionCallback: SectionCallback? = null

    init {
        val grid = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = grid
        binding.recyclerView.adapter = landpageViewModel
        binding.layoutHot.setThrottledClickListener(SectionClickAction(this, 0))
        binding.tvViewall.setThrottledClickListener(SectionClickAction(this, 1))
        binding.layoutVipBanner.setThrottledClickListener(SectionClickAction(this, 2))
        binding.layoutRecently.setThrottledClickListener(SectionClickAction(this, 3))
        // The adapter's dispatch hub is created with kind 6 and points back to this view.
        landpageViewModel.dispatchHub = DispatchHub(this, 6)
    }

    fun selectTab(index: Int) {
        selectedTab = index
        binding.layoutHot.isSelected = selectedTab == 0
        binding.layoutRecently.isSelected = selectedTab == 1
        // Any index other than 0 shows recentItems, while layoutRecently is marked selected only
        // for 1.
        val items = if (index == 0) hotItems else recentItems
        landpageViewModel.setItems(items, true)
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPosition(0)
        manager.stackFromEnd = true
    }
}
