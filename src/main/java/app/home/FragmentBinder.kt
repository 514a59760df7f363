package app.home

import android.view.View
import app.ui.toggle.ToggleBinding
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The subscribed-channel row: its binding, adapter and the load that HomeFragment runs on resume.
 */
class FragmentBinder(val binding: ToggleBinding, val fragment: HomeFragment) {
    var disposable: Disposable? = null
    val adapterLazy = lazy { ChannelAdapter() }

    /** The row is shown only when there are channels. */
    fun show(channels: List<*>) {
        binding.root.visibility = if (channels.isEmpty()) View.GONE else View.VISIBLE
        adapterLazy.value.setItems(channels, true)
    }
}
