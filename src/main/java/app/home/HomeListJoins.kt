package app.home

import model.FileInfo

// The home video list's names for the imported-video fields.
val FileInfo.url: String get() = path
val FileInfo.title: String get() = name
val FileInfo.date: Long get() = time
