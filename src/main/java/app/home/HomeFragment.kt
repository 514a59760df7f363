package app.home

import action.ItemActionCallback
import app.ad.AdManager
import adrequest.AdRequest
import adtype.AdType
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ItemCallback
import callback.ResultCallback
import click.ItemClickCallback
import com.lite.tera.iplayerbox.R
import core.logEvent
import app.core.setThrottledClickListener
import app.databinding.CardPageBinding
import databinding.ImportViewBinding
import app.dialog.CenteredDialog
import app.download2.DownloadTaskManager
import features.FeatureFlags
import listener.ItemListener
import app.remoteconfig.AppFlags
import ui.BaseMvpFragment
import ui.BasePresenter
import ui.BaseView

class HomeFragment : BaseMvpFragment<HomePresenter, HomeFragment, PollingWorker>(), BaseView {

    val bindingLazy = lazy(HomeSupplier(this, 0))
    val adapterLazy = lazy(HomeSupplier(this, 1))
    val importerLazy = lazy(HomeSupplier(this, 2))
    val viewModelLazy = lazy(HomeSupplier(this, 3))

    val binding: CardPageBinding
        get() = bindingLazy.value as CardPageBinding

    val adapter: HomeListAdapter
        get() = adapterLazy.value as HomeListAdapter

    val importer: ImportHelper
        get() = importerLazy.value as ImportHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results for request code 100 that carry an Intent are handled, and one without a
        // data URI is ignored.
        if (requestCode == 100 && intent != null) {
            val uri = intent.data ?: return
            val activity = getSafeActivity() ?: return
            // The dialog cannot be dismissed by back or an outside touch, so it stays up until the
            // callback holding it closes it.
            val dialog = CenteredDialog(activity, true)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val callback = HomeCallback(0, dialog, this)
            // The URI is processed on a new thread so the main thread stays free while the dialog
            // is shown.
            Thread(io.bidmachine.media3.exoplayer.source.ads.u1d4d_2(activity, uri, callback, 16)).start()
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModelLazy.value as HomeViewModel
        (viewModel.headerLazy.value as HeaderSection).refresh()
        val footer = viewModel.footerLazy.value as FooterSection

        // Dispose the previous footer load and subscribe a new one
        val reference = footer.disposable
        // The field is cleared before disposing, and a reference that is already disposed is not
        // disposed again.
        if (reference != null) {
            footer.disposable = null
            if (reference.get() !== u1e1b.u1f2e_2.DISPOSED) {
                u1e1b.u1f2e_2.ᯇ(reference)
            }
        }
        val source = u4a6.u1f2e_2(com.facebook.u1b05_2(2)).ᚠ(u1d27.u1fb3_2.ᵍ)
        val scheduler = ua93.u430_2.Ἦ()
        val observer = u1654.u430_2(ResultCallback(footer, 14), HomeErrorConsumer.INSTANCE)
        // A NullPointerException passes through unchanged; any other failure is reported and then
        // rethrown wrapped as a NullPointerException with the original cause.
        try {
            source.ມ(u4a6.u1d4d_2(observer, scheduler))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            u1825.u430_2.ᗖ(e)
            val failure = NullPointerException("subscribeActual failed")
            failure.initCause(e)
            throw failure
        }
        // The observer is stored only after subscribing succeeds, so the next resume disposes
        // exactly this subscription.
        footer.disposable = observer

        val container = viewModel.binding.adContainer
        // With the VIP flag on, any ad views still attached are removed; otherwise a native ad is
        // requested on every resume.
        if (AppFlags.vipEnabled) {
            if (container.childCount > 0) {
                container.removeAllViews()
            }
        } else {
            val request = AdRequest("", AdType.NATIVE)
            request.placement = "home_native"
            request.applyType(AdType.NATIVE)
            AdManager.showBannerAd2(container, "bannerHome", request)
        }

        if (FeatureFlags.enabled) {
            // Show the download count on the first menu entry, capped at 99+
            val item = viewModel.menuItems[0]
            item.highlighted = true
            val pending = DownloadTaskManager.pendingTasks.size
            val count = DownloadTaskManager.activeTasks.size + pending
            // For example, 80 active plus 25 pending gives "99+", while 99 in total shows "99".
            val label = if (count > 99) "99+" else count.toString()
            item.title = viewModel.context.getString(R.string.t_downloading) + ": " + label
            viewModel.renderMenu()
        } else {
            // The menu is rendered on both paths; only the first entry's label depends on the
            // flag.
            viewModel.renderMenu()
        }
    }

    override fun createViewCompositionStrategy(): androidx.compose.ui.platform.u1d4d_2 = PollingWorker()

    override fun createView(inflater: LayoutInflater): View = binding.root

    override fun createPresenter(): BasePresenter = HomePresenter(getSafeContext())

    override fun onViewReady() {
        val bind = binding
        val list = bind.rvContent
        list.layoutManager = LinearLayoutManager(bind.root.context)
        // Clearing the item animator turns off change animations when list items update.
        bind.rvContent.itemAnimator = null
        bind.rvContent.adapter = adapter

        val viewModel = viewModelLazy.value as HomeViewModel
        val header = viewModel.headerLazy.value as HeaderSection
        // Header setup is skipped when no activity is available; the footer below follows the same
        // rule.
        val headerActivity = header.fragment.getSafeActivity()
        if (headerActivity != null) {
            val headerBinding = header.binding
            val headerList = headerBinding.recyclerView as RecyclerView
            headerList.layoutManager = LinearLayoutManager(headerActivity, LinearLayoutManager.HORIZONTAL, false)
            val headerAdapterLazy = header.adapterLazy
            headerList.adapter = headerAdapterLazy.value as HeaderAdapter
            val viewAll = headerBinding.tvViewall as TextView
            viewAll.setThrottledClickListener(ViewAllClick(headerActivity, 1))
            (headerAdapterLazy.value as HeaderAdapter).onItemClick = ItemCallback(headerActivity, 16)
        }

        val footer = viewModel.footerLazy.value as FooterSection
        val footerActivity = footer.fragment.getSafeActivity()
        if (footerActivity != null) {
            val footerBinding = footer.binding
            val footerList = footerBinding.recyclerView as RecyclerView
            footerList.layoutManager = LinearLayoutManager(footerActivity, LinearLayoutManager.HORIZONTAL, false)
            val footerAdapterLazy = footer.adapterLazy
            footerList.adapter = footerAdapterLazy.value as FooterAdapter
            val viewAll = footerBinding.tvViewall as TextView
            viewAll.setThrottledClickListener(ViewAllClick(footerActivity, 0))
            (footerAdapterLazy.value as FooterAdapter).onItemClick = ItemListener(footerActivity, 15)
        }

        viewModel.binding.layoutVipBanner.setThrottledClickListener(
            com.applovin.mediation.nativeAds.u1f2e_2(viewModel, 18)
        )
        val importHelper = importer
        val tvImport = (importHelper.bindingLazy.value as ImportViewBinding).tvImport
        tvImport.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(importHelper, 17))
        logEvent("home_expose_and", HomeEventBuilder(0))
        // The delegate starts only after every list, adapter and click listener is wired.
        delegate?.start()
    }

    override fun onBindViews() {
        val bind = binding
        bind.ivSetting.setThrottledClickListener(io.bidmachine.rendering.internal.view.privacy.u430_2(1))
        // INVISIBLE hides the icon but keeps its layout space.
        bind.ivH5.visibility = View.INVISIBLE
        bind.ivVip.setThrottledClickListener(HomeClickHandler(this, 0))

        importer.onImportClick = HomeSupplier(this, 4)

        bind.ivImport.setThrottledClickListener(HomeClickHandler(this, 1))

        adapter.onItemClick = ItemClickCallback(this, 14)
        adapter.onItemAction = ItemActionCallback(this, 3)
    }

    override fun provideView(): BaseView = this
}
