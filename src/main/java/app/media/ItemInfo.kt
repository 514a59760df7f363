package app.media

/** An imported local video under the name the video "more" and rename dialogs use. */
typealias ItemInfo = model.FileInfo

val ItemInfo.title get() = name
/** The cover is loaded from the video file itself. */
val ItemInfo.coverUrl get() = path
