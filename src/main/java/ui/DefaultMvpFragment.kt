/*
 * Fragment base with no MVP wiring: the model, view and presenter are all null, so presenter setup
 * and teardown are skipped.
 */
package ui

abstract class DefaultMvpFragment :
    BaseMvpFragment<ApiClient, BaseView, androidx.compose.ui.platform.u1d4d_2>() {

    final override fun getModel(): ApiClient? {
        return null
    }

    final override fun getMvpView(): BaseView? {
        return null
    }

    final override fun createPresenter(): androidx.compose.ui.platform.u1d4d_2? {
        return null
    }
}
