package app.player

class AdRequest2 {

    /**
     * This is 0 from the no-arg constructor and 1 from the scene constructor, and it picks which
     * field the setters fill.
     */
    private val mode: Int

    var scene = ""

    var url = ""

    var linkId = ""

    var placement = ""

    constructor() {
        mode = 0
    }

    constructor(scene: String, platform: String) {
        mode = 1
        this.scene = scene
        this.platform = platform
    }

    var fileId = ""

    /** The file id under the name the accelerate-loading record uses. */
    val id get() = fileId

    internal var platform = ""

    /**
     * Mode 0 stores into channelId and any other mode into url. setFileOrLink splits fileId and
     * linkId the same way.
     */
    fun setChannelOrUrl(channelOrUrl: String) {
        when (mode) {
            0 -> channelId = channelOrUrl

            else -> url = channelOrUrl
        }
    }

    fun setFileOrLink(fileOrLink: String) {
        when (mode) {
            0 -> fileId = fileOrLink

            else -> linkId = fileOrLink
        }
    }

    var channelId = ""

    var thumbnail = ""

    var ownerId = ""

    /** The owner's id under the name the scene requests use. */
    var userId by ::ownerId

    var extra = ""

    fun setPlatform(platform: String) {
        this.platform = platform
    }
}
