package record

/**
 * One row of table_download_record. Text columns read as null are kept as "". The list rows and
 * dialogs of the download screen read some columns under their own names (title, fileSize, thumb,
 * path, state).
 */
class DownloadItem(
    var id: Int, var createTime: Long, name: String?, fileId: String?, url: String?, var size: Long,
    localPath: String?, var width: Int, var height: Int, iconUrl: String?, var status: Int,
    linkId: String?, userId: String?, channelId: String?, var privacy: Int, referer: String?,
    var from: Int, mimeType: String?, var duration: Long, platform: String?
) {
    var name: String = name ?: ""
    var fileId: String = fileId ?: ""
    var url: String = url ?: ""
    var localPath: String = localPath ?: ""
    var iconUrl: String = iconUrl ?: ""
    var linkId: String = linkId ?: ""
    var userId: String = userId ?: ""
    var channelId: String = channelId ?: ""
    var referer: String = referer ?: ""
    var mimeType: String = mimeType ?: ""
    var platform: String = platform ?: ""

    val title get() = name
    val fileSize get() = size
    val totalSize get() = size
    val thumb get() = iconUrl
    val thumbnail get() = iconUrl
    val path get() = localPath
    var state by ::status
}
