package app.home

import app.ui.toggle.ToggleBinding
import lazyutil.LazyFactory
import viewmodel.HomeViewModel

/**
 * Pairs the toggle binding with its fragment; viewModel stays null until assigned.
 */
class FragmentBinder(val binding: ToggleBinding, val fragment: HomeFragment) {
    var viewModel: HomeViewModel? = null
    val lazyAdapter = LazyFactory.create(com.ironsource.mediationsdk.u1d4d_2(5))
}
