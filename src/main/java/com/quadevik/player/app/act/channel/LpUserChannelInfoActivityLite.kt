/*
 * Runs a channel page for one user: a header with avatar, name and subscribe button, plus three
 * tabs of files (All as a list, Hot as a two-column grid, Recent as a staggered grid). initView
 * builds the screen, hangs the content view held by `presenter` inside `allContainer`, wires the
 * three adapters and their callbacks, then calls initLink, which asks `mvpPresenter` to load the
 * channel. That presenter answers through the ChannelFileView methods here (showGroups, showUser,
 * showFiles, showUserFiles, showLoading). Paging state (`hasMore`, page size 50, the adapters'
 * item counts) lives on `presenter` and is read by loadNextPage to work out the next page number.
 */
package com.quadevik.player.app.act.channel

import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.u1d4d_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quadevik.player.app.act.channel.ChannelGlide as u430_2
import com.quadevik.player.app.base.BaseMvpActivity
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.http.entity.User
import com.lite.tera.iplayerbox.R


import app.channel.SwitchCallable as ActionRunner
import app.channel.ChannelFileApi as ChannelApi
import app.channel.ChannelClickListener
import app.channel.ChannelPageState as ChannelDirController
import app.channel.ChannelFileActionHandler
import app.channel.ChannelFilePresenter
import app.channel.ChannelView as ChannelFileView
import app.channel.ChannelInfoSupplier2
import app.channel.ChannelVideoAdapter
import app.channel.FileClickHandler
import app.channel.ActionRunner as GroupMoreCallback
import app.channel.FileCallbackDispatcher as ItemClickCallback
import app.channel.TabSelectListener as TabClickListener

import ui.ApiClient as MvpModel
import ui.BaseView as MvpView

import stats.StatisticsHolder
import app.remoteconfig.UserLabelManager
import app.databinding.ImageRowBinding as ActivityChannelInfoBinding
import subscription.ChannelRegistryHolder
import subscription.GroupItemClickListener
import com.quadevik.player.app.db.entity.UserChannelEntity
import ads.Analytics2
import adrequest.CoverImage
import app.hosts.HostConfig
import text.StringHelper
import app.core.Analytics
import app.core.registerReceiver2 as registerLocalReceiver
import app.core.setThrottledClickListener as singleClick
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import options.ImageOptions
import imageload.ImageRequests

/**
 * Also acts as its own ChannelFileView, which is why createView returns `this` and the view
 * callbacks are declared below.
 */
class LpUserChannelInfoActivityLite : BaseMvpActivity<ChannelApi, ChannelFileView, ChannelFilePresenter>(), ChannelFileView {
    companion object {
        const val DEFAULT_FLAG2: Int = 0
    }
    /**
     * Null until showUser stores the loaded user.
     */
    var user: User? = null
    /**
     * Each ChannelInfoSupplier2 lazy is built once on first read and cached; only the kind number
     * differs between them.
     */
    val channelInfoLazy = lazy(ChannelInfoSupplier2(this, 0))
    /**
     * Nullable cast: when there is no channel info, several methods below return early or fall
     * back to empty ids.
     */
    val channelInfo: ChannelInfo? get() = channelInfoLazy.value as ChannelInfo?
    val sourceTypeLazy = lazy(ChannelInfoSupplier2(this, 2))
    /**
     * A non-null DirInfo gives the folder id passed to loadChannel and loadPage; when it is null,
     * initLink loads an ad and leaves the header to showUser.
     */
    val dirInfoLazy = lazy(ChannelInfoSupplier2(this, 3))
    /**
     * The getter only reads `bindingLazy` when called, so it may refer to the property declared
     * after it.
     */
    val binding: ActivityChannelInfoBinding get() = bindingLazy.value as ActivityChannelInfoBinding
    val bindingLazy = lazy(ChannelInfoSupplier2(this, 4))
    val extraLazy = lazy(ChannelInfoSupplier2(this, 5))
    /**
     * Shared by createPresenter, initView and the paging arithmetic in showGroups and
     * loadNextPage, so the three agree on where a page ends.
     */
    val pageSize = 50
    val presenterLazy = lazy(ChannelInfoSupplier2(this, 6))
    override val presenter: ChannelDirController get() = presenterLazy.value as ChannelDirController

    /**
     * Re-reads the subscription state on every resume, so a change made on another screen appears
     * here too; the All tab's ads are then turned off.
     */
    override fun onResume() {
        super.onResume()
        val info = channelInfo
        setSubscribed(if (info == null) false else ChannelRegistryHolder.getPinnedInfo(info.userId))
        presenter.getTabController().disableAds()
    }

    override fun createPresenter(): u1d4d_2 {
        return ChannelFilePresenter(pageSize)
    }

    /**
     * Reached from initLink for folder pages and from showUser. It shows the top layout, loads the
     * avatar with circle cropping (the default portrait is the placeholder and also the error
     * image), and writes the name into both the content header and the title bar.
     */
    fun updateUserHeader(avatar: String, name: String) {
        val controller = presenter
        val contentBinding = controller.getBinding()
        contentBinding.layoutTop.visibility = View.VISIBLE
        val activity = controller.activity
        (u430_2.а(activity).ᾳ(activity) as ImageRequests).load(avatar).ᚠ(
            ImageOptions().placeholder(R.mipmap.ic_channel_def_portrait)
                .error(R.mipmap.ic_channel_def_portrait).transform(CircleTransform())
        ).ߘ(contentBinding.ivAvatar)
        contentBinding.tvName.text = name
        binding.tvNameTitle.text = name
        val info = channelInfo
        // The header is rebuilt here, so the subscribe button is refreshed from the registry at
        // the same time.
        setSubscribed(
            if (info != null) ChannelRegistryHolder.getPinnedInfo(info.userId) else false
        )
    }

    /**
     * The user id is set only while empty: first from `user.id`, else from the first file, else an
     * empty string.
     */
    override fun showUserFiles(user: User?, files: MutableList<CouldFile>) {
        if (presenter.userId.isEmpty()) {
            presenter.userId = if (null != user) {
                user.id ?: ""
            } else {
                files.firstOrNull()?.findUserId() ?: ""
            }
        }
        // An empty result ends paging for the user's files and reports that the list is not empty.
        if (files.isEmpty()) {
            presenter.hasMoreUserFiles = false
            presenter.getTabController().setEmptyCallback(false)
            return
        }

        // Items are appended after the current count and that range is notified; with 50 rows
        // present and 20 added, the call is notifyItemRangeInserted(50, 20).
        val start = presenter.getTabController().itemCount
        presenter.getTabController().addItems(files, false)
        presenter.getTabController().notifyItemRangeInserted(
            start,
            presenter.getTabController().itemCount - start
        )
        presenter.getTabController().autoRefresh = false
    }

    override fun showFiles(data: MutableList<CouldFile>) {
        presenter.getTabController().autoRefresh = false
        // An empty page stops further paging and shows the no-more footer; nothing is added.
        if (data.isEmpty()) {
            presenter.hasMore = false
            presenter.getTabController().setEmptyCallback(false)
            presenter.getTabController().showNoMore()
            return
        }
        val start = presenter.getTabController().itemCount
        presenter.getTabController().addItems(data, false)
        presenter.getTabController().notifyItemRangeInserted(
            start,
            presenter.getTabController().itemCount - start
        )
    }

    /**
     * Returns without doing anything when there is no channel info. It otherwise saves the channel
     * with the current time as its timestamp, then logs a subscribe event with a page parameter or
     * an unsubscribe event with none.
     */
    fun reportSubscription(subscribed: Boolean) {
        val info = channelInfo ?: return
        ChannelRegistryHolder.updateSubscription(
            info.userId,
            UserChannelEntity(
                info.linkId,
                info.userId,
                "",
                info.name,
                info.email,
                info.avatar,
                info.businessId,
                0,
                1,
                info.from,
                System.currentTimeMillis()
            ),
            subscribed
        )
        if (subscribed) {
            val params = com.appsflyer.internal.u1fb3_2.ᗉ("value", "channelpage")
            Analytics.logEvent("channel_subscription_and", params)
        } else {
            Analytics.logEvent("channel_unsubscription_and", null)
        }
    }

    /**
     * The model is keyed by the channel's business id, or an empty string when there is no channel
     * info.
     */
    override fun createModel(): MvpModel {
        return ChannelApi(channelInfo?.businessId ?: "")
    }

    /**
     * Hooks up the back, VIP and subscribe buttons through throttled click listeners and sets the
     * presenter's panels and file click handler.
     */
    override fun initData() {
        val activityBinding = binding
        activityBinding.ivBack.singleClick(ChannelClickListener(this, 1))
        activityBinding.ivVip.singleClick(ChannelClickListener(this, 2))
        presenter.headerCallback = com.ironsource.sdk.controller.u1bc7_2(activityBinding, 13)
        presenter.getBinding().layoutSubscribe.singleClick(ChannelClickListener(this, 0))
        presenter.listPanel = ChannelFileActionHandler(this, 0)
        presenter.sharePanel = ChannelFileActionHandler(this, 1)
        presenter.clickHandler = FileClickHandler(this)
        // The All tab's rows open as the Hot and Recent rows do: a folder its page, a file its viewer or player.
        presenter.getTabController().dispatcher = presenter.clickHandler
        // Register the close receiver only once
        if (lifecycleCallback == null) {
            // The receiver listens for the local "channel_act_close" broadcast; once it is stored
            // in `lifecycleCallback`, a later call to initData skips registering it again.
            val receiver = com.facebook.internal.u1bc7_2(this, 7)
            lifecycleCallback = receiver
            registerLocalReceiver(receiver, IntentFilter("channel_act_close"))
        }
    }

    /**
     * initWindow runs before setContentView. The content view is added at -1 by -1, which is
     * MATCH_PARENT in both directions, and stays invisible until showGroups shows it.
     */
    override fun initView() {
        initWindow()
        setContentView(binding.root)
        presenter.defaultTab = (sourceTypeLazy.value as Number).toInt()
        val controller = presenter
        val container: ViewGroup = binding.allContainer
        val info = channelInfo
        controller.pageSize = pageSize
        val userId = info?.userId ?: ""
        container.addView(controller.getBinding().root, -1, -1)
        val contentBinding = controller.getBinding()
        contentBinding.root.visibility = View.INVISIBLE
        // Tab indices 0, 1 and 2 are All, Hot and Recent, the same numbers showGroups passes to
        // selectTab.
        contentBinding.layoutAll.singleClick(TabClickListener(controller, 0))
        contentBinding.layoutHot.singleClick(TabClickListener(controller, 1))
        contentBinding.layoutRecently.singleClick(TabClickListener(controller, 2))
        contentBinding.stickyLayout.setOnStickyChangeListener(
            io.bidmachine.media3.exoplayer.source.u1bc7_2(12, controller, contentBinding)
        )
        val allList = contentBinding.rvAll
        allList.layoutManager = LinearLayoutManager(controller.activity)
        val hotList = contentBinding.rvHot
        hotList.layoutManager = GridLayoutManager(controller.activity, 2)
        val recentList = contentBinding.rvRecently
        recentList.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The All adapter is the tab controller itself, so the item counts read in showFiles and
        // loadNextPage come from this list.
        allList.adapter = controller.getTabController()
        val hotAdapterLazy = controller.hotAdapterLazy
        hotList.adapter = hotAdapterLazy.value as ChannelVideoAdapter
        recentList.adapter = controller.getUploadedFiles()
        controller.getTabController().setChannel(userId, info?.linkId ?: "", controller.pageTag)
        // One item callback is shared by all three tabs; the All tab also gets a secondary
        // callback of kind 1 and an action runner bound to the channel info.
        val itemCallback = ItemClickCallback(controller, 0)
        controller.getTabController().itemCallback = itemCallback
        controller.getTabController().secondaryCallback = ItemClickCallback(controller, 1)
        controller.getTabController().actionCallback = ActionRunner(0, controller, info)
        (hotAdapterLazy.value as ChannelVideoAdapter).itemCallback = itemCallback
        controller.getUploadedFiles().itemCallback = itemCallback
        arrayOf(
            controller.getTabController(),
            hotAdapterLazy.value as ChannelVideoAdapter,
            controller.getUploadedFiles()
        ).forEach {
            // Each adapter's group listener is built with that adapter, so group clicks are
            // handled per tab.
            it.groupClickListener = GroupItemClickListener(22, it, controller)
        }
        controller.getTabController().groupMoreCallback =
            GroupMoreCallback(contentBinding, controller, info, 0)
        controller.getUploadedFiles().openCallback = ActionRunner(1, controller, userId)
        controller.downloadHelper.ѯ = com.ironsource.sdk.controller.u1bc7_2(controller, 11)
        // Binding the All tab's last row asks for the next page; showFiles clears the adapter's loading flag.
        controller.getTabController().loadMoreListener = { loadNextPage() }

        // Runs last, so the adapters and callbacks are in place before any loaded data arrives.
        initLink()
    }

    /** Only a full last page means more may follow (as on the folder page, ChannelInfoSupplier kind 3). */
    fun loadNextPage() {
        val count = presenter.getTabController().getRawItemCount()
        // With 100 rows the next request is page 100 / 50 + 1 = 3. With 120 rows the remainder is
        // 20, so the last page was short; paging stops and `hasMore` is set false.
        if (!presenter.hasMore || count % pageSize != 0) return run { presenter.hasMore = false }
        // A folder page loads further pages of that folder; the channel root passes an empty
        // folder id.
        val dirId = (dirInfoLazy.value as DirInfo?)?.dirId ?: ""
        (mvpPresenter as ChannelFilePresenter?)?.loadPage(count / pageSize + 1, channelInfo?.userId ?: "", dirId)
    }

    private fun initLink() {
        // Without channel info, nothing is loaded and no statistics or ads are set up.
        val info = channelInfo ?: return
        val filePresenter = mvpPresenter as ChannelFilePresenter?
        val userId = info.userId
        if (filePresenter != null) {
            val dirInfo = dirInfoLazy.value as DirInfo?
            filePresenter.loadChannel(userId, dirInfo?.dirId ?: "")
        }
        // These shared fields tag statistics sent later with the channel's user, email and link
        // id.
        StatisticsHolder.refUserId = userId
        StatisticsHolder.refUserEmail = info.email
        StatisticsHolder.refResourceId = info.linkId
        // A folder page fills the header right away from the stored info; otherwise only showUser
        // fills it.
        if (dirInfoLazy.value as DirInfo? != null) updateUserHeader(
            info.avatar, info.name
        )
        // The share link text ends with the channel's user id, or nothing when it is absent.
        binding.tvUrl.text =
            "https://www.channel-share.example/link?" + StringHelper.appendAndBuild(
                StringBuilder("userId="), channelInfo?.userId ?: "", "append"
            )
        val dirInfo = dirInfoLazy.value as DirInfo?
        if (dirInfo == null) {
            Analytics2.loadAd(this, CoverImage("", HostConfig.channelPlacement).apply {
                pos = "channelpage"
                uid = userId
                setSourceId(info.linkId)
                setSourceBusinessId(info.businessId)
            }, null)
        }
        Analytics2.prepareScene("channel_native", null)
        // The expose event's parameters are supplied lazily by the callback of kind 12.
        Analytics.logEventLazily("channelpage_expose_and", com.ironsource.sdk.controller.u1bc7_2(this, 12))
        Analytics2.onEnterScene("channel_second")
    }

    /**
     * Drives the selected state, the check icon and the label of the subscribe button from a
     * single flag.
     */
    fun setSubscribed(subscribed: Boolean) {
        val contentBinding = presenter.getBinding()
        contentBinding.layoutSubscribe.isSelected = subscribed
        contentBinding.ivSub.visibility = if (subscribed) View.VISIBLE else View.GONE
        contentBinding.tvSubscribe.setText(
            if (subscribed) R.string.t_subscribed else R.string.t_subscribe
        )
    }

    override fun showUser(user: User) {
        this.user = user
        //设置标题
        updateUserHeader(user.picture ?: "", user.name ?: "")

        val controller = presenter
        val telegramAddress = user.telegramAddress ?: ""
        // The Telegram row is shown only for a non-empty address; nothing here hides it when the
        // address is empty.
        if (telegramAddress.length > 0) {
            controller.getBinding().tvTgUrl.visibility = View.VISIBLE
            controller.getBinding().tvTgUrl.text = telegramAddress
            controller.getBinding().tvTgUrl.singleClick(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(
                    4, controller, telegramAddress
                )
            )
        }
        //保存用户信息
        val info = channelInfo ?: return
        // Missing fields are stored as empty strings before the channel is saved to the registry.
        info.name = user.name ?: ""
        info.avatar = user.picture ?: ""
        info.email = user.email ?: ""
        ChannelRegistryHolder.saveChannel(info)
        // Channels whose `from` is not 1 bind the user and labels to the business id. A channel
        // from source 1 whose user has nruSource "operation" may show a banner instead.
        if (info.from != 1) {
            UserLabelManager.bindUser(
                user.id ?: "", info.businessId
            )
            UserLabelManager.setLabels(info.businessId, user.labels)
        } else if (TextUtils.equals("operation", user.nruSource)) {
            val bannerPictureUrl = user.bannerPictureUrl ?: ""
            val telegramUrl = user.telegramUrl ?: ""
            // The banner and its click target appear only when a banner URL exists; the click uses
            // the Telegram URL, which may be empty.
            if (!TextUtils.isEmpty(bannerPictureUrl)) {
                presenter.getBinding().layoutOpe.visibility = View.VISIBLE
                Analytics.logEvent("channel_guide_expose", null)
                // The corner radius is 12 dp converted to pixels and rounded; at density 3.0 that
                // is 36.5, truncated to 36 px.
                val options = ImageOptions().transforms(
                    CenterCropTransform(),
                    RoundedCornersTransform((12.0f * Analytics.density + 0.5f).toInt())
                ) as ImageOptions
                (u430_2.а(this).Ὼ(this) as ImageRequests).load(bannerPictureUrl).ᚠ(options)
                    .ߘ(presenter.getBinding().ivOpe)
                presenter.getBinding().layoutOpe.singleClick(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(
                        5, this, telegramUrl
                    )
                )
            }
        }
    }

    /**
     * Hides the content and shows `layoutNotExist` in its place.
     */
    override fun showLoading() {
        val activityBinding = binding
        presenter.getBinding().root.visibility = View.GONE
        activityBinding.layoutNotExist.visibility = View.VISIBLE
    }

    override fun createView(): MvpView {
        return this
    }

    override fun showGroups(
        data: MutableList<CouldFile>,
        hotVideos: MutableList<CouldFile>,
        recentlyVideos: MutableList<CouldFile>
    ) {
        presenter.getBinding().root.visibility = View.VISIBLE
        // A full first page means more may follow: 50 rows give true, 37 rows give false. An empty
        // list also gives true (0 % 50 == 0), with `hasData` false, and the no-more footer is not
        // shown.
        presenter.hasMore = data.size % presenter.pageSize == 0
        presenter.getTabController().hasData = data.isNotEmpty()
        presenter.getTabController().hasMore = presenter.hasMore
        // All three tabs are replaced rather than appended, so a second call rebuilds the page
        // from scratch.
        presenter.getTabController().setItems(data, true)
        //热门
        (presenter.hotAdapterLazy.value as ChannelVideoAdapter).setItems(hotVideos, true)
        presenter.getUploadedFiles().setItems(recentlyVideos, true)
        if (presenter.hasMore.not() && data.isNotEmpty()) {
            presenter.getTabController().showNoMore()
        }
        //判断是否需要默认打开某个tab
        presenter.selectTab(
            when (presenter.defaultTab) {
                (1) -> {
                    if (hotVideos.isNotEmpty()) 1 else 0
                }
                (2) -> {
                    if (recentlyVideos.isNotEmpty()) 2 else 0
                }
                else -> {
                    0
                }
            }.toInt()
        )
    }
}
