/*
 * Asks AppUtils.downloadFile to fetch this file id for the given user through the service, passing
 * this task along.
 */
package app.request

import app.api.AppApi
import app.lite.viewbind.AppUtils
import com.ironsource.sdk.controller.u1bc7_2

class ServiceTask(
    val service: AppApi,
    fileId: String,
    val uid: String,
    callback: (Task2, FetchRequest) -> Unit
) : Task2(fileId, callback) {
    override fun execute() {
        AppUtils.downloadFile(service, fid, uid, u1bc7_2(this, 6))
    }
}
