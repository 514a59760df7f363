/*
 * Builds a request for its file id, sets state 2 if the URL is non-empty or 0 otherwise, and then
 * reports it.
 */
package app.request

class FetchTask(fileId: String, callback: (Task2, FetchRequest) -> Unit) :
    Task2(fileId, callback) {
    override fun execute() {
        val request = FetchRequest(url = "", fid = fid)
        state = if (request.url.isNotEmpty()) {
            2
        } else {
            0
        }
        callback.invoke(this, request)
    }
}
