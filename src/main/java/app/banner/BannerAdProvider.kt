package app.banner

import ads.view.AdViewCallback
import ads.view.ViewListener
import android.content.Context
import android.widget.FrameLayout
import com.google.firebase.messaging.u15c4_2

/** A banner of one network: load it, then attach it to a container once it has loaded. */
interface BannerAdProvider {
    var tracker: u15c4_2?
    fun setViewListener(listener: ViewListener)
    fun attachContainer(container: FrameLayout)
    fun load(context: Context)
    fun setAdListener(listener: AdViewCallback)
    fun setCallback(callback: AdViewCallback) = setAdListener(callback)
    fun setTimeoutTask(task: ViewListener) = setViewListener(task)
}
