package app.download

import app.download2.DownloadQueue
import app.download2.DownloadTask
import app.download2.DownloadTaskManager
import app.databinding.ImagePreviewBinding

// Members the download screen's classes use under names the engine and views don't have.

/** A playlist task's marker lives in its save folder, keyed by the task's url. */
fun DownloadQueue.syncInfoFile(task: DownloadTask?, shouldExists: Boolean) {
    syncInfoFile(DownloadTaskManager.buildSavePath(task?.url ?: return), shouldExists)
}

/** The resolved request's file id. */
val app.request.FetchRequest.fileId get() = fid

/** The image viewer's image view. */
val ImagePreviewBinding.imageView get() = photoView
