package app.channel

import app.api.AppApi
import app.playhistory.ChannelResultCallback
import app.playhistory.ResultCallback
import app.channel.DeferredValueFactory
import ui.ApiClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Fetches channel file pages, either the channel's top level or a single directory.
 */
class ChannelFileApi(val platform: String) : ApiClient {

    val apiService = DeferredValueFactory.create(ChannelFileApiServiceSupplier(this, 0))
    val jsonService = DeferredValueFactory.create(ChannelFileApiServiceSupplier(this, 1))

    fun requestFilesByPage(
        uid: String,
        currentPage: Int,
        pageSize: Int,
        onResult: ((Any?) -> Unit)?
    ) {
        // Paging values are sent as strings inside a JSON body, tagged version v2.
        val params = JSONObject()
        params.put("uid", uid)
        params.put("version", "v2")
        params.put("current_page", currentPage.toString())
        params.put("page_size", pageSize.toString())
        val service = apiService.value as AppApi
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // onResult is shared by both handlers given to the subscription, so it hears about success
        // and failure alike.
        service.fetchFileList(body)
            .ᚠ(u1d27.u1fb3_2.а)
            .ᜯ(ua93.u430_2.Ἦ())
            .ມ(u1654.u1d4d_2(ResultCallback(2, onResult), FileLinkConsumer(0, onResult)))
    }

    fun requestDirFiles(
        uid: String,
        dirId: String,
        page: Int,
        pageSize: Int,
        onResult: ((Any?) -> Unit)?
    ) {
        // Only paging goes in the map; uid and dirId are passed separately to fetchDirFiles.
        val body = hashMapOf<String, String>()
        body["current_page"] = page.toString()
        body["page_size"] = pageSize.toString()
        (apiService.value as AppApi).fetchDirFiles(uid, dirId, body)
            .ᚠ(u1d27.u1fb3_2.а)
            .ᜯ(ua93.u430_2.Ἦ())
            .ມ(
                u1654.u1d4d_2(
                    ResultHandler(0, onResult),
                    ChannelResultCallback(2, onResult)
                )
            )
    }
}
