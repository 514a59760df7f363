/*
 * Holds one downloadable file's metadata; url is the only mutable constructor field, and priority
 * and status start at 0.
 */
package app.download2

class FileInfo(
    val name: String,
    var url: String,
    val iconUrl: String,
    val fileId: String,
    val fileSize: Long,
    val linkId: String,
    val userId: String,
    val channelId: String,
    val referer: String,
    val index: Int,
    val mimeType: String,
    val timestamp: Long,
    val platform: String
) {
    var priority: Int = 0

    var status: Int = 0
}
