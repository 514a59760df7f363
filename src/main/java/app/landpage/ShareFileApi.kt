/*
 * Requests shared-file listings through the app API in two ways: a JSON body posted with
 * fetchOpenData, or paging parameters passed with fetchFileLink. Each request runs on the IO
 * scheduler. Its success and error results are delivered on the Android main thread to the
 * caller's callback through wrapper objects.
 */
package app.landpage

import app.api.AppApi
import app.playhistory.ChannelResultCallback
import app.playhistory.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ui.ApiClient
import java.util.HashMap
import org.json.JSONObject

class ShareFileApi(val platform: String) : ApiClient {
    /**
     * Built on first access, not at construction. Both loaders cast the value to AppApi, so the
     * provider must return an AppApi implementation.
     */
    val apiService: Lazy<Any?> = lazy(ApiServiceProvider(this, 0))
    val secondaryService: Lazy<Any?> = lazy(ApiServiceProvider(this, 1))

    fun loadLinkFiles(
        linkId: String,
        page: Int,
        size: Int,
        callback: (Any?) -> Any?
    ) {
        // Paging values go into the body as strings, alongside a fixed version of v2. For example,
        // page 3 with size 20 gives "current_page":"3" and "page_size":"20".
        val msg = JSONObject().apply {
            put("link_id", linkId)
            put("version", "v2")
            put("current_page", page.toString())
            put("page_size", size.toString())
        }.toString()
        (apiService.value as AppApi).fetchOpenData(msg.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallback(2, callback), ResultCallback(4, callback))
    }

    fun loadDirectoryFiles(
        uid: String,
        dirId: String,
        currentPage: Int,
        pageSize: Int,
        callback: (Any?) -> Any?
    ) {
        // Only the paging values go in this map. The uid and dirId are passed to fetchFileLink as
        // separate arguments.
        val params = HashMap<String, String>().apply {
            put("current_page", currentPage.toString())
            put("page_size", pageSize.toString())
        }
        (apiService.value as AppApi).fetchFileLink(uid, dirId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallback(2, callback), ChannelResultCallback(2, callback))
    }
}
