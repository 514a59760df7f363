/*
 * Immutable progress record whose status simply returns type.
 */
package app.download2

class ProgressEvent(
    val type: Int,
    val fileId: String,
    val url: String,
    val percent: Float,
    val speed: Long
) {
    val status get() = type
}
