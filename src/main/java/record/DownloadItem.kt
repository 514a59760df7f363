package record

/** One row of table_download_record. */
class DownloadItem(
    var id: Int, var createTime: Long, var name: String?, var fileId: String?, var url: String?, var size: Long,
    var localPath: String?, var width: Int, var height: Int, var iconUrl: String?, var status: Int,
    var linkId: String?, var userId: String?, var channelId: String?, var privacy: Int, var referer: String?,
    var from: Int, var mimeType: String?, var duration: Long, var platform: String?
)
