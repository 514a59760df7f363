package app.files

/** The rename dialog's binding under the name its text watcher (SearchTextWatcher kind 2) uses. */
typealias FileMarkerStore = app.databinding.DialogRenameBinding
