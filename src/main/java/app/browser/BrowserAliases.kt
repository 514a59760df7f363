package app.browser

/** The browser fragment's names for its part builder and its click handler. */
typealias BrowserViewFactory = ChannelFileView
typealias BrowserClickAction = BrowserClickListener
