/*
 * Shows a channel's files as a paged list in a RecyclerView backed by a ShareFileAdapter. initView
 * sets the layout, gives the adapter the channel id, title and code, and asks the presenter for
 * the first files of the directory. initData wires the back, close, scroll-end and item handlers
 * and registers a receiver for "channel_act_close". The presenter answers through the ChannelView
 * callbacks, and showFiles appends each page.
 */
package com.quadevik.player.app.act.channel

import app.ad.AdManager
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.lite.callback.LiteCallbackDispatcher
import app.channel.ChannelActionClickListener
import app.channel.ChannelFileApi
import app.channel.ChannelFilePresenter
import app.channel.ChannelInfoSupplier
import app.channel.ChannelView
import app.channel.FileActionHandler
import com.facebook.internal.u1bc7_2
import com.quadevik.player.app.base.BaseMvpActivity
import com.quadevik.player.app.http.entity.User
import com.ironsource.mediationsdk.u1d4d_2
import app.core.registerReceiver2
import app.core.setOnScrollEndListener
import app.core.setThrottledClickListener
import app.databinding.ListPanelBinding
import app.landpage.ShareFileAdapter
import com.quadevik.player.app.http.entity.CouldFile as File
import com.quadevik.player.app.http.entity.CouldFile as FileMedia
import com.quadevik.player.app.http.entity.CouldFile as GroupFile
import ui.ApiClient as BaseModel
import ui.BaseView

class LpUserChannelInfo2ActivityLite : BaseMvpActivity<ChannelFileApi, ChannelView, ChannelFilePresenter>(), ChannelView {
    /**
     * Each lazy value comes from invoking a ChannelInfoSupplier with its own index, 0 to 2, on
     * first access, and then casting the result. The nullable casts let channel and directory info
     * be absent.
     */
    private val channelInfoLazy = lazy { ChannelInfoSupplier(this, 0)() as ChannelInfo? }
    private val dirInfoLazy = lazy { ChannelInfoSupplier(this, 1)() as DirInfo? }
    private val binding = lazy { ChannelInfoSupplier(this, 2)() as ListPanelBinding }
    /**
     * Given to ChannelFilePresenter as its constructor argument in createPresenter.
     */
    val pageSize = 50
    /**
     * Set to false once showFiles receives an empty page. Nothing in this class sets it back to
     * true.
     */
    var hasMore = true
    private val adapterLazy = lazy { ShareFileAdapter("channel_native") }

    val channelInfo
        get() = channelInfoLazy.value

    val adapter: ShareFileAdapter
        get() = adapterLazy.value

    fun getBrief(): ChannelInfo? = channelInfo
    val dirInfo get() = dirInfoLazy.value

    fun getFileAdapter(): ShareFileAdapter = adapter

    override fun createPresenter(): androidx.compose.ui.platform.u1d4d_2 = ChannelFilePresenter(pageSize)

    /**
     * A missing channel gives the model an empty code.
     */
    override fun createModel(): BaseModel = ChannelFileApi(channelInfo?.code ?: "")

    override fun initView() {
        initSdk()

        setContentView(binding.value.root)

        dirInfoLazy.value?.let {
            binding.value.titleText.text = dirInfoLazy.value?.name ?: ""
        }

        binding.value.rvContent.layoutManager = LinearLayoutManager(this)
        binding.value.rvContent.adapter = adapter

        adapter.validateShareArgs(channelInfo?.id ?: "", channelInfo?.title ?: "", channelInfo?.code ?: "")

        // Without channel info, no files are requested and no native ads are loaded. A missing
        // directory is sent as an empty dirId.
        val channelInfo = channelInfo ?: return
        (mvpPresenter as ChannelFilePresenter?)?.loadFiles(channelInfo.id, dirInfoLazy.value?.dirId ?: "")
        AdManager.loadNativeList("channel_native", null)
    }

    override fun initData() {
        binding.value.ivBack.setThrottledClickListener(ChannelActionClickListener(this, 0))
        binding.value.ivClose.setThrottledClickListener(ChannelActionClickListener(this, 1))
        binding.value.rvContent.setOnScrollEndListener { ChannelInfoSupplier(this, 3)() }

        adapter.onItemLongClick = FileActionHandler(this, 0)
        adapter.onItemClick = FileActionHandler(this, 1)
        adapter.dispatcher = LiteCallbackDispatcher(this, 27)

        // The receiver is registered only once per activity instance
        if (lifecycleCallback == null) {
            lifecycleCallback = u1bc7_2(this, 7)
            registerReceiver2(lifecycleCallback!!, IntentFilter("channel_act_close"))
        }
    }

    override fun showLoading() {
        binding.value.rvContent.visibility = View.GONE
        binding.value.layoutNotExist.visibility = View.VISIBLE
    }

    override fun createView(): BaseView = this

    override fun showUser(user: User) {
    }

    override fun showUserFiles(
        user: User?,
        files: MutableList<File>,
    ) {
    }

    override fun showGroups(
        data: MutableList<GroupFile>,
        hotVideos: MutableList<FileMedia>,
        recentlyVideos: MutableList<FileMedia>,
    ) {
        // Only the group list reaches the adapter. The hot and recent video lists are not used
        // here.
        adapter.setItems(data, true)
    }

    /**
     * An empty page ends paging and hides the loading row. Otherwise, the item counts before and
     * after addItems give the inserted range. With 50 items shown and 50 added, start is 50 and 50
     * insertions are notified.
     */
    override fun showFiles(data: List<File>) {
        if (data.isEmpty()) {
            hasMore = false
            adapter.setLoadingVisible(false)
            return
        }

        val start = adapter.itemCount
        adapter.addItems(data, false)
        val end = adapter.itemCount
        adapter.notifyItemRangeInserted(start, end - start)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        adapter.disableAds()
    }

    companion object {
        const val DEFAULT_CONSTANT = 0
    }
}
