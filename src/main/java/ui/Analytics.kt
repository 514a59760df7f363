package ui

import androidx.compose.ui.platform.u1d4d_2

/** What an activity screen (MVP) supplies to BaseMvpActivity: its presenter, model and view. */
interface Analytics {
    fun createPresenter(): u1d4d_2?
    fun createModel(): ApiClient?
    fun createView(): BaseView?
    fun showLoading2()
}
