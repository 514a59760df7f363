package com.quadevik.player.app.act.sr

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdManager
import app.core.setOnScrollEndListener
import app.core.setThrottledClickListener
import app.core.startActivity
import app.core.toVideoTask
import app.databinding.ListScreenBinding
import app.download.ChannelActionLambda
import app.landpage.LandpageFileAction
import app.landpage.LandpageSectionView
import app.landpage.LinkLoadTask
import app.landpage.ShareFileAdapter
import app.landpage.ShareFileApi
import app.landpage.ShareReceiveClickListener
import app.landpage.ShareReceiveSupplier
import app.landpage.ShareReceiveView
import app.ads.SwitchRunnable
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import com.quadevik.player.app.base.BaseMvpActivity
import com.quadevik.player.app.db.entity.UserChannelEntity
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.http.entity.User
import com.quadevik.player.app.navigation.Navigator
import com.quadevik.player.app.playlist.VideoPlaylist
import subscription.ChannelRegistryHolder

/**
 * Landing page of a shared link (the deep link's target): the sharer's avatar, name and
 * subscribe toggle, a report button, the link's files with paging and native ads, the
 * recommended sections and the premium banner; "expired / not exist" when the link has no files.
 * Extras: linkId, platform, from.
 */
class LpShareReceiveActivityLite : BaseMvpActivity<ShareFileApi, ShareReceiveView, LinkLoadTask>(), ShareReceiveView {
    val binding by lazy { ShareReceiveSupplier(this, 5)() as ListScreenBinding }
    val sections by lazy { ShareReceiveSupplier(this, 6)() as LandpageSectionView }
    val adapter = ShareFileAdapter("landpage")
    val pageSize = 20
    var hasMore = true
    /** Set while the recommended files under the link's own ones are still to be paged. */
    var isFirst = true
    var isSubscribed = false
    var sessionId = ""
    var user: User? = null
    var totalCount = 0

    val linkIdValue by lazy { ShareReceiveSupplier(this, 0)() as String }
    val platformValue by lazy { ShareReceiveSupplier(this, 3)() as String }
    val loadTask get() = presenter

    fun getLinkId() = linkIdValue
    fun getPlatform() = platformValue
    fun shareCode() = linkIdValue
    fun shareSource() = platformValue
    fun fileAdapter() = adapter

    override fun createPresenter() = LinkLoadTask(getLinkId(), getPlatform(), pageSize)
    override fun createModel() = ShareFileApi(getPlatform())
    override fun createView() = this

    override fun initView() {
        initSdk()
        setContentView(binding.root)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.itemClick = LandpageFileAction(this, 1)
        adapter.actionClick = LandpageFileAction(this, 0)
        AdManager.loadNativeList("landpage", null)
    }

    override fun initData() {
        binding.ivClose.setThrottledClickListener(ShareReceiveClickListener(this, 1))
        binding.ivAvatar.setThrottledClickListener(ShareReceiveClickListener(this, 0))
        binding.btnLinkReport.setThrottledClickListener(ShareReceiveClickListener(this, 2))
        binding.layoutSubscribe.setThrottledClickListener(ShareReceiveClickListener(this, 3))
        binding.rvContent.setOnScrollEndListener { SwitchRunnable(this, 24).run() }
    }

    /** The link's files, then the hot and recent files in the header sections. */
    fun showVideos(files: List<CouldFile>, recentVideos: List<CouldFile>, hotVideos: List<CouldFile>) {
        binding.rvContent.visibility = View.VISIBLE
        binding.layoutNotExist.visibility = View.GONE
        totalCount = files.size
        sections.hotItems = hotVideos
        sections.recentItems = recentVideos
        sections.selectTab(if (hotVideos.isEmpty()) 1 else 0)
        adapter.setItems(files, true)
    }

    /** Shows the state and keeps it in table_user_channel, as the channel page's subscribe does. */
    fun updateSubscribeState(subscribed: Boolean) {
        binding.tvSubscribe.setText(if (subscribed) R.string.t_subscribed else R.string.t_subscribe)
        val user = user ?: return
        val userId = user.id ?: ""
        if (ChannelRegistryHolder.isSubscribed(userId) == subscribed) return
        ChannelRegistryHolder.updateSubscription(userId, UserChannelEntity(getLinkId(), userId, "", user.name ?: "",
            user.email ?: "", user.picture ?: "", getPlatform(), 0, 1, 0, System.currentTimeMillis()), subscribed)
    }

    fun openChannelInfo(tab: Int, from: String) {
        val user = user ?: return
        val info = ChannelInfo(user.id ?: "", user.name ?: "", user.picture ?: "", user.email ?: "", getLinkId(), 0, getPlatform())
        startActivity(LpUserChannelInfoActivityLite::class.java, ChannelActionLambda(info, tab, from))
    }

    companion object {
        /** Plays the link's videos in the page player, from the clicked one. */
        fun playFiles(activity: LpShareReceiveActivityLite, file: CouldFile, files: List<CouldFile>) {
            val uid = activity.user?.id ?: ""
            val pairs = files.mapNotNull { f -> f.toVideoTask(activity.getLinkId(), uid, activity.getPlatform())?.let { f to it } }
            val items = pairs.map { it.second }
            Navigator.openVideoPlaylist(activity, VideoPlaylist(maxOf(0, pairs.indexOfFirst { it.first == file }), items))
        }
    }
}
