package subs

import ui.BaseView

/** The premium screen as its presenter sees it. */
interface SubsManagerView : BaseView {
    fun dismissLoading()
}
