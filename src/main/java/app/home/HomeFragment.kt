/*
 * Drives the home screen: a main video list plus a horizontal history strip and a horizontal
 * channel strip, held in lazily built parts that HomeViewFactory creates. onViewReady sets up the
 * list layouts, adapters and click handlers, and starts the presenter's worker. onBindViews wires
 * the top-bar buttons and the main adapter's callbacks. Each onResume refreshes the history strip,
 * reloads user channels off the main thread, shows or clears the banner ad depending on VIP
 * status, and redraws the top menu. A result for request code 100 sends the returned URI to a
 * background thread while a blocking dialog is shown.
 */
package app.home

import app.ad.AdManager
import app.player.AdRequest2
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.UserChannelLoader
import app.core.Analytics
import app.lite.callback.Dispatcher
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.db.DatabaseHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.core.setThrottledClickListener
import app.databinding.CardPageBinding
import app.dialog.CenteredDialog
import app.download2.DownloadTaskManager
import app.debug.DebugFlags
import app.remoteconfig.AppFlags
import ui.BaseMvpFragment
import ui.BaseView

class HomeFragment : BaseMvpFragment<AdLoader2, HomeFragment, PollingWorker>(), BaseView {

    /**
     * Each slot is built on first access by HomeViewFactory with its own index. The getters below
     * cast the result, so slots 0 to 2 must yield the matching types or the getter throws
     * ClassCastException.
     */
    val bindingLazy = lazy(HomeViewFactory(this, 0))
    val adapterLazy = lazy(HomeViewFactory(this, 1))
    val importerLazy = lazy(HomeViewFactory(this, 2))
    val viewModelLazy = lazy(HomeViewFactory(this, 3))

    val binding: CardPageBinding
        get() = bindingLazy.value as CardPageBinding

    val adapter: VideoListAdapter
        get() = adapterLazy.value as VideoListAdapter

    val importer: EmptyStateController
        get() = importerLazy.value as EmptyStateController

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The result is ignored unless the request code is 100 and an intent came back.
        if (requestCode == 100 && intent != null) {
            // Returns early if there is no data URI or the fragment has no activity.
            val uri = intent.data ?: return
            val activity = getSafeActivity() ?: return
            val dialog = CenteredDialog(activity, true)
            dialog.show()
            // The dialog cannot be dismissed by back press or an outside touch. ActionHandler gets
            // a reference to it and is passed to the worker thread.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val callback = ActionHandler(0, dialog, this)
            Thread(io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(activity, uri, callback, 16)).start()
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModelLazy.value as TopMenuController
        (viewModel.headerLazy.value as HistoryBinder).refresh()
        val footer = viewModel.footerLazy.value as FragmentBinder

        // Dispose the previous footer load and subscribe a new one
        footer.disposable?.dispose()
        // fromCallable runs on the io scheduler, so a null database fails there through the !! and
        // goes to SilentErrorConsumer. The channel list is delivered on the main thread.
        footer.disposable = Observable.fromCallable { UserChannelLoader.apply(DatabaseHolder.getDatabase()!!.userChannelDao()) as List<*> }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ footer.show(it) }, SilentErrorConsumer)

        val container = viewModel.binding.adContainer
        // VIP users get an empty ad container. Other users get a banner requested under
        // "bannerHome" with placement "home_native".
        if (AppFlags.vipEnabled) {
            if (container.childCount > 0) {
                container.removeAllViews()
            }
        } else {
            val request = AdRequest2()
            request.placement = "home_native"
            AdManager.showBannerAd(container, "bannerHome", request)
        }

        if (DebugFlags.enabled) {
            // Show the download count on the first menu entry, capped at 99+
            val item = viewModel.menuItems[0]
            item.highlighted = true
            val pending = DownloadTaskManager.pendingTasks.size
            val count = DownloadTaskManager.activeTasks.size + pending
            // For example, 60 active plus 45 pending gives 105, shown as "99+". 3 plus 2 shows
            // "5".
            val label = if (count > 99) "99+" else count.toString()
            item.title = getSafeContext().getString(R.string.t_downloading) + ": " + label
            viewModel.renderMenu()
        } else {
            // The menu is redrawn in both branches. Only the debug branch changes the first item
            // first.
            viewModel.renderMenu()
        }
    }

    override fun createPresenter(): PollingWorker = PollingWorker()

    override fun createView(inflater: LayoutInflater): View = binding.root

    override fun getModel(): AdLoader2 = AdLoader2(getSafeContext())

    override fun onViewReady() {
        val bind = binding
        val list = bind.rvContent
        list.layoutManager = LinearLayoutManager(bind.root.context)
        // A null item animator turns off change animations for the main list.
        bind.rvContent.itemAnimator = null
        bind.rvContent.adapter = adapter

        val viewModel = viewModelLazy.value as TopMenuController
        val header = viewModel.headerLazy.value as HistoryBinder
        val headerActivity = header.fragment.getSafeActivity()
        // The history strip is only set up while an activity is attached. Otherwise it keeps no
        // layout manager or adapter until the next call.
        if (headerActivity != null) {
            val headerBinding = header.binding
            val headerList = headerBinding.rvHistory
            headerList.layoutManager = LinearLayoutManager(headerActivity, LinearLayoutManager.HORIZONTAL, false)
            val headerAdapterLazy = header.adapterLazy
            headerList.adapter = headerAdapterLazy.value
            val viewAll = headerBinding.tvViewall as TextView
            viewAll.setThrottledClickListener(NavClickListener(headerActivity, 1))
            headerAdapterLazy.value.onItemClick = Dispatcher(headerActivity, 16)
        }

        val footer = viewModel.footerLazy.value as FragmentBinder
        val footerActivity = footer.fragment.getSafeActivity()
        // The channel strip mirrors the history setup, using index 0 for "view all" and 15 for
        // item clicks.
        if (footerActivity != null) {
            val footerBinding = footer.binding
            val footerList = footerBinding.rvChannel
            footerList.layoutManager = LinearLayoutManager(footerActivity, LinearLayoutManager.HORIZONTAL, false)
            val footerAdapterLazy = footer.adapterLazy
            footerList.adapter = footerAdapterLazy.value
            val viewAll = footerBinding.tvViewall as TextView
            viewAll.setThrottledClickListener(NavClickListener(footerActivity, 0))
            footerAdapterLazy.value.onItemClick = Dispatcher(footerActivity, 15)
        }

        // The VIP banner gets the same handler type and index as ivVip in onBindViews.
        viewModel.binding.layoutVipBanner.setThrottledClickListener(
            com.applovin.mediation.nativeAds.u1f2e_2(viewModel, 18)
        )
        val importHelper = importer
        val tvImport = importHelper.emptyBinding.value.tvImport
        tvImport.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(importHelper, 17))
        Analytics.logEvent("home_expose_and")
        (presenter as PollingWorker?)?.startWorker()
    }

    override fun onBindViews() {
        val bind = binding
        bind.ivSetting.setThrottledClickListener(io.bidmachine.rendering.internal.view.privacy.u430_2(1))
        // INVISIBLE hides the H5 icon but keeps its layout space.
        bind.ivH5.visibility = View.INVISIBLE
        // Reading viewModelLazy.value here builds the slot-3 part if it does not exist yet.
        bind.ivVip.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(viewModelLazy.value, 18))

        // Slot 4 is built fresh here rather than cached in a lazy.
        importer.pendingAction = HomeViewFactory(this, 4)

        // The import icon and the empty-state import text share the same handler, index 17 on
        // importer.
        bind.ivImport.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(importer, 17))

        adapter.onItemClick = ItemClickCallback(this, 14)
        adapter.onItemAction = ItemActionCallback(this, 3)
    }

    override fun getMvpView(): HomeFragment = this
}
