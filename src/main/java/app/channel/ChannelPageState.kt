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
    /**
     * Lazy values are built on first access, so the binding exists only once something reads it.
     */
    val bindingLazy = lazy { androidx.activity.u1fb3_2(this, 9).invoke() as ScrollerPageBinding }
    val tabControllerLazy = lazy { ShareFileAdapter("channel_native") }
    val uploadedFilesLazy = lazy { ChannelVideoAdapter() }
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
     * Tab 2 selects layoutRecently and rvRecently. A value outside 0..2 deselects and hides
     * everything.
     */
    fun selectTab(tab: Int) {
        selectedTab = tab
        val binding = getBinding()
        binding.layoutAll.isSelected = tab == 0
        binding.layoutHot.isSelected = tab == 1
        binding.layoutRecently.isSelected = tab == 2
        binding.rvAll.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.rvHot.visibility = if (tab == 1) View.VISIBLE else View.GONE
        binding.rvRecently.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }

    /** The Hot tab's grid. */
    val hotAdapterLazy = lazy { ChannelVideoAdapter() }
    /** The channel's user id, filled from the first page when the extras had none. */
    var userId = ""
    var hasMore = true
    var hasMoreUserFiles = true
    /** The tab to open once the groups arrive ("tab_idx"; -1 for the default). */
    var defaultTab = -1
    val pageTag = "channelpage"
    var headerCallback: Any? = null

    fun getBinding() = bindingLazy.value as ScrollerPageBinding
    fun getTabController() = tabControllerLazy.value
    fun getUploadedFiles() = uploadedFilesLazy.value

    /** The page's download callback (ѯ), set by the channel page. */
    @JvmField var ѯ: Any? = null
    val downloadHelper get() = this
}
