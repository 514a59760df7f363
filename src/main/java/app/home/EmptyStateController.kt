/*
 * Holds a title-row binding that is built on first use and shows or hides that binding's
 * empty-state layout for the fragment.
 */
package app.home

import android.view.View
import androidx.activity.u1fb3_2
import app.databinding.TitleRowBinding

class EmptyStateController(val fragment: HomeFragment) {
    val emptyBinding = lazy { u1fb3_2(this, 3).invoke() as TitleRowBinding }
    var pendingAction: HomeViewFactory? = null

    fun setEmptyVisible(visible: Boolean) {
        val layoutEmpty = emptyBinding.value.layoutEmpty
        layoutEmpty.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
