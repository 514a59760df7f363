package app.landpage

import ui.BaseView

/** The view of the two shared-link screens, as their presenters see it. */
interface ShareReceiveView : BaseView
