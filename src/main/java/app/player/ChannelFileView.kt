/*
 * For a file with a cover, ᐋ starts a download from the hosts of its host and keeps the handle,
 * which ມ later passes to releaseIfIdle. Without a cover, the file's url goes to the callable cast
 * from ℑ.
 */
package app.player

import androidx.compose.ui.platform.u14cf
import extensions.releaseIfIdle
import app.download2.DownloadDisposable as DownloadTask
import app.hosts.HostConfig
import app.home.ActionHandler
import app.lite.viewbind.AppUtils

class ChannelFileView(b:Byte,i:Int) : u14cf(b,i) {
    private var disposable: DownloadTask? = null

    override fun ມ() {
        disposable.releaseIfIdle()
    }
    override fun ᐋ(file: BaseFileItem) {
        val cover = file.cover
        if(cover == null) {
            (ℑ as com.ironsource.sdk.controller.u1bc7_2?)?.invoke(file.url)
            return
        }
        disposable = AppUtils.downloadFile(HostConfig.hostsFor(file.host),cover.id,cover.name,
            ActionHandler(3,file,this))
    }
}
