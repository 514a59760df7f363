package app.player

// Abstract base for different file item types
abstract class BaseFileItem(
    val name: String,
    var path: String,

    var size: Long,
    var duration: Long,
    val mimeType: String,
    val platform: String
) {
    /**
     * Null until a cover is assigned.
     */
    var cover: AdRequest2? = null

    /**
     * Defaults to 0 and is set after construction.
     */
    var kind: Int = 0
}
