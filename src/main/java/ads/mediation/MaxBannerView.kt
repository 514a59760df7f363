/*
 * Lets the MAX banner implement BannerAdProvider under its own names: load forwards to createView,
 * attachContainer to attach, setAdListener to setAdViewCallback. MaxAdapterFactory is an alias of
 * MaxAdapter2.
 */
package ads.mediation

import ads.view.AdViewCallback
import android.content.Context
import android.widget.FrameLayout
import app.banner.BannerAdProvider
import com.google.firebase.messaging.u15c4_2

/** The MAX banner's own names for BannerAdProvider's members: createView loads, attach places it. */
interface MaxBannerView : BannerAdProvider {
    fun attach(parent: FrameLayout)
    val binding: u15c4_2?
    fun createView(context: Context)
    fun setAdViewCallback(listener: AdViewCallback)

    /**
     * Reads always come from binding and writes are dropped.
     */
    override var tracker: u15c4_2?
        get() = binding
        set(value) {}
    override fun attachContainer(container: FrameLayout) = attach(container)
    override fun load(context: Context) = createView(context)
    override fun setAdListener(listener: AdViewCallback) = setAdViewCallback(listener)
}

typealias MaxAdapterFactory = MaxAdapter2
