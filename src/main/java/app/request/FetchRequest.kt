/*
 * Pairs a download URL with the file id it was requested for.
 */
package app.request

class FetchRequest(
    val url: String,
    val fid: String
)
