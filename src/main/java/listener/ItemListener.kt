package listener

/** A download row's click listener under the name DownloadListAdapter uses. */
typealias ItemListener = common.ItemListenerCallback
