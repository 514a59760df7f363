package app.channel

import android.app.Activity
import android.view.View
import app.databinding.ScrollerPageBinding
import app.hosts.HostConfig
import app.landpage.ShareFileAdapter

class ChannelPageState(
    val activity: Activity,
    val platform: String,
    val request: ChannelFilePresenter?,
) {

    /**
     * Created with ᔢ set, which the kind 1 upload request needs before it sends. Գ holds the hosts
     * for this platform.
     */
    val uploader = com.facebook.u1000_2(0).apply {
        this.ᔢ = true
        this.Գ = HostConfig.hostsFor(platform)
    }
    var mediaPlayer: com.ironsource.sdk.controller.u1bc7_2? = null
    val toolbar by lazy { com.ironsource.mediationsdk.u1d4d_2(12).invoke() }
    /**
     * Lazy values are built on first access, so the binding exists only once something reads it.
     */
    val binding: ScrollerPageBinding by lazy { androidx.activity.u1fb3_2(this, 9).invoke() as ScrollerPageBinding }
    val tabController: ShareFileAdapter by lazy { com.ironsource.mediationsdk.u1d4d_2(11).invoke() as ShareFileAdapter }
    val uploadedFiles: ChannelVideoAdapter by lazy { com.ironsource.mediationsdk.u1d4d_2(13).invoke() as ChannelVideoAdapter }
    var listPanel: ChannelFileActionHandler? = null
    var sharePanel: ChannelFileActionHandler? = null
    var clickHandler: FileClickHandler? = null
    var selectedTab = 0
    var selectedIndex = -1
    var channelName = ""
    var pageSize = 50
    var enabled = true
    var visible = true

    /**
     * Tab 2 selects fourthContainer and thirdRecycler. A value outside 0..2 deselects and hides
     * everything.
     */
    fun selectTab(tab: Int) {
        selectedTab = tab
        binding.firstContainer.isSelected = tab == 0
        binding.secondContainer.isSelected = tab == 1
        binding.fourthContainer.isSelected = tab == 2
        binding.firstRecycler.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.secondRecycler.visibility = if (tab == 1) View.VISIBLE else View.GONE
        binding.thirdRecycler.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }
}
