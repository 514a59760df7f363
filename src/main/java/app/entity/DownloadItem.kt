package app.entity

/** The download row (table_download_record) under the name this package's callers use. */
typealias DownloadItem = record.DownloadItem
