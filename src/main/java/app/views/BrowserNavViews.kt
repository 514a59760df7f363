package app.views

/** The downloading row binding under the name the row progress handler uses. */
typealias BrowserNavViews = databind.ItemDlListBinding
