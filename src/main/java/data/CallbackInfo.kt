package data

/** Who a file to download belongs to (file-action menu → CallbackFunction kind 2). */
class CallbackInfo {
    var uid: String? = null
    var linkId: String? = null
    var platform: String? = null
    var channelId: String? = null
    var referer: String? = null
}
