package app.common

import app.channel.ChannelPageState
import com.quadevik.player.app.http.entity.FileLinkInfo
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 29: a page of the channel's recent uploads (recent_upload) for the page [target]: the files
 * go after the loaded ones, an empty page ends paging, and the next request may go out.
 */
class SuccessHandler(val target: Any?, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        val page = target as ChannelPageState
        val files = (t as FileLinkInfo).files.orEmpty()
        page.uploader.ℑ = false
        if (files.isEmpty()) page.uploader.ᔢ = false
        val adapter = page.getUploadedFiles()
        val start = adapter.itemCount
        adapter.addItems(files, false)
        adapter.notifyItemRangeInserted(start, files.size)
    }
}
