/*
 * Builds the download page on the first getView call. It attaches a linear list to a lazily made
 * adapter and hooks up delete-all, suspend-all and item-listener callbacks. The binding and
 * adapter are lazy, created on first use and reused afterwards. updateSuspendAll switches the
 * suspend control's selection and label. deleteAll removes each listed task from the download
 * queue, clears the list and reports zero to the suspend listener.
 */
package app.download

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lite.tera.iplayerbox.R
import common.ItemListenerCallback
import databinding.DownloadPageBinding
import app.core.setThrottledClickListener
import app.download2.DownloadQueue

/** Page controller: builds and wires the download list view. */
class DownloadPageController(val fragment: DownloadFragment) : DownloadTab {
    var suspendListener: app.lite.callback.Dispatcher? = null
    var initialized = false
    val bindingLazy = lazy(DownloadPageInitializer(this, 0))
    val adapterLazy = lazy { DownloadListAdapter() }

    override fun getView(): FrameLayout {
        // Wiring happens once, because the flag is set before anything else in this block.
        if (!initialized) {
            initialized = true
            val ctx = fragment.getSafeActivity() ?: return (bindingLazy.value as DownloadPageBinding).root
            val b = bindingLazy.value as DownloadPageBinding
            b.fileView.layoutManager = LinearLayoutManager(ctx)
            b.fileView.adapter = getAdapter()
            b.ivAllDelete.setThrottledClickListener(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(3, ctx, this))
            b.layoutSuspend.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(this, 15))
            getAdapter().itemListener = ItemListenerCallback(9, ctx, this)
        }
        return (bindingLazy.value as DownloadPageBinding).root
    }

    fun updateSuspendAll(isSuspended: Boolean) {
        val b = bindingLazy.value as DownloadPageBinding
        b.layoutSuspend.setSelected(!isSuspended)
        // Selection is the inverse of isSuspended. true shows the suspend-all label and clears
        // selection; false shows continue-all and selects.
        val resId = if (isSuspended) R.string.t_suspend_all else R.string.t_continue_all
        b.suspendAllText.setText(resId)
    }

    fun getAdapter(): DownloadListAdapter = adapterLazy.value as DownloadListAdapter

    /** Deletes every download in progress (the delete-all button, once confirmed). */
    fun deleteAll() {
        // The tasks are iterated over a toList snapshot, and nothing happens when items is null.
        getAdapter().items?.toList()?.forEach { DownloadQueue.removeTask((it as DownloadItem).fileId) }
        getAdapter().setItems(null, true)
        updateSuspendAll(false)
        suspendListener?.updateEmptyState(0)
    }
}
