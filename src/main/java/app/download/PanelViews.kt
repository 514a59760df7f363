package app.download

/** The names DownloadFragment and the fan-out use for a tab's view and its list adapter. */
val DownloadTab.view get() = getView()
val DownloadPageController.adapter get() = getAdapter()
val LocalVideoPanel.adapter get() = getAdapter()
