package watchers

/** The security screen's text watcher is kind 3 of SearchTextWatcher. */
typealias InputWatcher = app.browser.SearchTextWatcher
