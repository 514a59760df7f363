package app.landpage

import app.download2.ProgressEvent

/** Kept on a downloading row (tag download_refresh_tag): the row's handler of the engine's events. */
class RefreshTag {
    var callback: ((ProgressEvent) -> Unit)? = null
}
