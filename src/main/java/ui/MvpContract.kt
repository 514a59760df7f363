package ui

/** What a fragment screen (MVP) supplies to BaseMvpFragment: its model, view and presenter. */
interface MvpContract<M, V, P> {
    fun getModel(): M?
    fun getMvpView(): V?
    fun createPresenter(): P?
}
