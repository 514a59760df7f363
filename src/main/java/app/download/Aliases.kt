/*
 * Gives the download screen's callers their own names for classes that already exist. Each
 * typealias is only another name and adds no type or behaviour.
 */
package app.download

/** Names the download screen's callers use for present classes (notes: features.md §5-6). */
typealias DownloadItem = record.DownloadItem
typealias DownloadEventListener = callbacks.DismissableDialog
typealias DownloadingPanel = DownloadPageController
typealias DownloadedPanel = LocalVideoPanel
typealias TabPage = DownloadTab
typealias PanelActions = CallbackFunction
typealias ItemClickAction = ItemClickListener
typealias BindingInitializer = DownloadEditInit
typealias ActionWrapper = ResultHandler
/**
 * Despite its name, this alias refers to DownloadState, the download screen's presenter.
 */
typealias BannerLoadListener = DownloadState
typealias ProgressUpdateHandler = ChannelFileView
