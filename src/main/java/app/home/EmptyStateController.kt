package app.home

import android.view.View
import androidx.activity.u1fb3_2
import app.databinding.TitleRowBinding
import lazyinit.LazyValues

class EmptyStateController(val fragment: HomeFragment) {
    val emptyBinding = LazyValues.of(u1fb3_2(this, 3))
    var pendingAction: HomeViewFactory? = null

    fun setEmptyVisible(visible: Boolean) {
        val layoutEmpty = (emptyBinding.value as TitleRowBinding).layoutEmpty
        layoutEmpty.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
