/*
 * Requests a channel's file lists through AppApi on the IO scheduler and delivers each outcome on
 * the main thread to the caller's onResult. The service objects are created lazily from
 * DeferredValueFactory on first use: key 0 for apiService and key 1 for jsonService.
 */
package app.channel

import app.api.AppApi
import app.playhistory.ChannelResultCallback
import app.playhistory.ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.ApiClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class ChannelFileApi(@JvmField val platform: String) : ApiClient {

    @JvmField
    val apiService: Lazy<Any?> = lazy(DeferredValueFactory(this, 0))
    val jsonService: Lazy<Any?> = lazy(DeferredValueFactory(this, 1))

    fun requestFilesByPage(
        uid: String,
        currentPage: Int,
        pageSize: Int,
        onResult: ((Any?) -> Unit)?
    ) {
        // The paged listing posts a JSON body, with numbers sent as strings. For example, page 2
        // of size 20 sends current_page "2" and page_size "20", along with a fixed version "v2".
        val params = JSONObject()
        params.put("uid", uid)
        params.put("version", "v2")
        params.put("current_page", currentPage.toString())
        params.put("page_size", pageSize.toString())
        val service = apiService.value as AppApi
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // The first consumer, ResultCallback kind 2, receives the emitted item. The second,
        // FileLinkConsumer kind 0, receives any error.
        service.fetchFileList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallback(2, onResult), FileLinkConsumer(0, onResult))
    }

    /**
     * Success goes through ResultHandler kind 0, which casts the item to FileLinkInfo, so
     * fetchDirFiles must emit that type. Errors go to ChannelResultCallback kind 2.
     */
    fun requestDirFiles(
        uid: String,
        dirId: String,
        page: Int,
        pageSize: Int,
        onResult: ((Any?) -> Unit)?
    ) {
        // Here uid and dirId travel as call arguments, and only the paging values go in the string
        // map.
        val body = hashMapOf<String, String>()
        body["current_page"] = page.toString()
        body["page_size"] = pageSize.toString()
        (apiService.value as AppApi).fetchDirFiles(uid, dirId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultHandler(0, onResult), ChannelResultCallback(2, onResult))
    }
}
