package app.download

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.u1d4d_2
import ui.ApiClient

/** The download screen's presenter: lists arrive on [handler] (the main thread). */
class DownloadState : u1d4d_2(1) {
    val handler = Handler(Looper.getMainLooper())
    val mainHandler get() = handler

    override fun ᕒ() {
        holder?.adConfig?.callback = null
    }
}

/** The download screen's model: the list loader that is running, if any. */
class DialogHolder : ApiClient {
    var adConfig: EmailAdConfig? = null
}

/** The presenter's model as the download screen's DialogHolder. */
val u1d4d_2.holder get() = ᵍ as DialogHolder?
