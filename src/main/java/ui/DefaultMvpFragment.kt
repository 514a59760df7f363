package ui

/**
 * Has no model, view or presenter. Because createPresenter returns null, BaseMvpFragment skips all
 * presenter wiring.
 */
abstract class DefaultMvpFragment :
    BaseMvpFragment<ApiClient, BaseView<Any>, androidx.compose.ui.platform.u1d4d_2<ApiClient, BaseView<Any>>>() {

    final override fun getModel(): ApiClient? {
        return null
    }

    final override fun getMvpView(): BaseView<Any>? {
        return null
    }

    final override fun createPresenter(): androidx.compose.ui.platform.u1d4d_2<ApiClient, BaseView<Any>>? {
        return null
    }
}
