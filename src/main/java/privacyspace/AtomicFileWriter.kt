package privacyspace

import ui.BaseView

/** The vault list's view side (LpPrivacyInfoActivityLite). */
interface AtomicFileWriter : BaseView
