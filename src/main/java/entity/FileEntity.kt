package entity

/** One row of table_video_mgr_record: a liked or private (vault) video. */
class FileEntity(
    var id: Int, var linkId: String?, var userId: String?, var channelId: String?, var fileId: String?,
    var name: String?, var url: String?, var size: Long, var time: Long, var updateTime: Long, var duration: Long,
    var resolution: String?, var thumbnail: String?, var like: Int, var likeFrom: Int, var privacy: Int,
    var privacyFrom: Int, var mimeType: String?, var platform: String?
)
