/*
 * Hosts two tabs, downloading and downloaded, that share one frame. The root binding and both
 * panels are built lazily from DownloadListBindingFactory kinds 0, 1 and 2. onViewReady registers
 * downloadListener with DownloadQueue, and onDestroy removes it. updateLists pushes data into both
 * adapters and toggles the empty layout for one tab. On each resume, a new EmailAdConfig worker is
 * started on the presenter's holder and the previous worker's callback is detached. The first
 * resume routes results to the presenter, and later resumes route them to a ListUpdatePoster for
 * the current tab.
 */
package app.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.Analytics
import app.core.setThrottledClickListener
import app.core2.DispatchWrapper
import app.databinding.IconRowBinding
import app.databinding.GridPanelBinding
import app.download2.DownloadQueue
import app.lite.callback.Dispatcher
import com.lite.tera.iplayerbox.R
import ui.BaseMvpFragment
import ui.BaseView

class DownloadFragment : BaseMvpFragment<DialogHolder, DownloadFragment, DownloadState>(), BaseView, DispatchWrapper.CountView {

    /**
     * switchTab returns early when the tab is unchanged, so the initial -1 lets the first
     * switchTab(0) run.
     */
    var currentTab = -1 // -1=uninitialized, 0=downloading, 1=downloaded

    /**
     * Lazy creation means createView, onBindViews and every other caller share the same binding
     * instance.
     */
    val bindingLazy = lazy {
        DownloadListBindingFactory(this, 0).invoke() as IconRowBinding
    }

    val downloadingTabLazy = lazy {
        DownloadListBindingFactory(this, 1).invoke() as DownloadingPanel
    }

    val downloadedTabLazy = lazy {
        DownloadListBindingFactory(this, 2).invoke() as DownloadedPanel
    }

    /**
     * The same instance is added in onViewReady and removed in onDestroy, so it must not be
     * replaced between those calls.
     */
    val downloadListener = DownloadEventListener(this, 0)

    /** The presenter as DownloadListBindingFactory's default kind hands it out. */
    @JvmField var state: DownloadState? = null

    /**
     * Stores the new presenter in state as well as returning it.
     */
    override fun createPresenter() = DownloadState().also { state = it }

    override fun getModel() = DialogHolder()

    override fun createView(inflater: LayoutInflater): View = getBinding().root

    override fun onBindViews() {
        val b = getBinding()
        b.ivBack.setThrottledClickListener(TabClickListener(this, 0))
        b.tvDownloadingLabel.setThrottledClickListener(TabClickListener(this, 1))
        b.tvDownloadedLabel.setThrottledClickListener(TabClickListener(this, 2))
        // Fetching the tabs here forces both panels to be created before the first switchTab
        // places one of them in the frame.
        getDownloadingTab().suspendListener = Dispatcher(this, 9)
        getDownloadedTab().loadingState = DispatchWrapper(this, 8)
    }

    override fun onViewReady() {
        DownloadQueue.addListener(downloadListener)
        // Reset both tab counters
        setTabCount(0, 0)
        setTabCount(1, 0)
        switchTab(0) // Default to downloading tab
        // Analytics
        Analytics.logEvent("downloadpage_expose_and", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadQueue.removeListener(downloadListener)
    }

    fun getBinding(): IconRowBinding = bindingLazy.value

    fun getDownloadingTab(): DownloadingPanel = downloadingTabLazy.value

    fun getDownloadedTab(): DownloadedPanel = downloadedTabLazy.value

    /**
     * Any tab other than 0 updates the downloaded label. A count of 3 makes the text the label
     * string followed by (3).
     */
    fun setTabCount(tab: Int, count: Int) {
        if (tab == 0) {
            val label = getString(R.string.t_downloading)
            getBinding().tvDownloadingLabel.text = "$label($count)"
        } else {
            val label = getString(R.string.t_downloaded)
            getBinding().tvDownloadedLabel.text = "$label($count)"
        }
    }

    /**
     * The flag selects which tab's empty state is applied: 1 uses the downloaded list and any
     * other value uses the downloading list. The other tab's visibility is left as it was.
     * Suspend-all reflects whether any downloading item has status 0 or 2.
     */
    fun updateLists(ingData: MutableList<Any>, flag: Int, edData: MutableList<Any>) {
        // Update downloaded tab
        val downloadedPanel = getDownloadedTab()
        downloadedPanel.adapter.setItems(edData, true)

        // Analytics for downloaded list
        val map = HashMap<String, String>()
        map["value"] = edData.size.toString()
        Analytics.logEvent("download_suc_number_and", map)

        // Update downloading tab
        val downloadPanel = getDownloadingTab()
        downloadPanel.adapter.setItems(ingData, true)
        downloadPanel.updateSuspendAll(downloadPanel.adapter.hasDownloadingStatus())

        // Show the empty view or the list of the given tab
        if (flag == 1) {
            getBinding().layoutNoEmpty.visibility = if (edData.isEmpty()) View.VISIBLE else View.GONE
            (getDownloadedTab().binding.value as GridPanelBinding).root.visibility = if (edData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        } else {
            getBinding().layoutNoEmpty.visibility = if (ingData.isEmpty()) View.VISIBLE else View.GONE
            getDownloadingTab().bindingLazy.value.root.visibility = if (ingData.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    fun switchTab(tab: Int) {
        // Re-selecting the visible tab does nothing, so the frame is not cleared and refilled with
        // the same view.
        if (currentTab == tab) return
        val b = getBinding()
        b.tvDownloadingLabel.isSelected = tab == 0
        b.tvDownloadedLabel.isSelected = tab == 1
        currentTab = tab

        val newTab: View = if (tab == 0) getDownloadingTab().view else getDownloadedTab().view

        // Swap tab content in frame
        val frame = getBinding().frame
        // Panel views are reused across switches, and a view can have only one parent. The view
        // being shown must therefore be detached by this call before it is added again.
        frame.removeAllViews()
        frame.addView(newTab, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun reloadTasks() {
        // Any tab other than 0, including the uninitialized -1, reloads as tab 1.
        val tag = if (currentTab == 0) 0 else 1
        val state = presenter
        if (state != null) {
            val dialog = state.holder
            if (dialog != null) {
                val poster = ListUpdatePoster(state, tag)
                // Detach the callback of the previous worker before replacing it
                dialog.adConfig?.callback = null
                // The new worker reports through ActionWrapper kind 1 to a ListUpdatePoster for
                // the chosen tag. It is stored on the holder so the next reload can detach its
                // callback.
                val emailConfig = EmailAdConfig()
                emailConfig.callback = ActionWrapper(poster, 1)
                emailConfig.start()
                dialog.adConfig = emailConfig
            }
        }
    }

    override fun getMvpView() = this

    fun canGoBack() = canGoBack2()

    /** The downloaded tab's new count (DispatchWrapper kind 8); at zero the empty layout replaces the list. */
    override fun showDownloadedCount(count: Int) {
        setTabCount(1, count)
        if (count == 0) {
            getBinding().layoutNoEmpty.visibility = View.VISIBLE
            (getDownloadedTab().binding.value as GridPanelBinding).root.visibility = View.INVISIBLE
        }
    }

    /**
     * This stays true until the first onResume, which runs the initial load. Later resumes call
     * reloadTasks instead.
     */
    var pendingLoad = true

    override fun onResume() {
        super.onResume()
        if (pendingLoad) {
            pendingLoad = false
            val state = presenter
            if (state != null) {
                val dialog = state.holder
                if (dialog != null) {
                    // The first load routes the worker's result to the presenter through
                    // ActionWrapper kind 2 rather than to a ListUpdatePoster.
                    val action = ActionWrapper(state, 2)
                    dialog.adConfig?.callback = null
                    val emailConfig = EmailAdConfig()
                    emailConfig.callback = ActionWrapper(action, 1)
                    emailConfig.start()
                    dialog.adConfig = emailConfig
                }
            }
        } else {
            reloadTasks()
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
