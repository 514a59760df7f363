package app.landpage

import app.api.AppApi
import com.quadevik.player.app.channel.ErrorConsumer
import com.quadevik.player.app.channel.SuccessConsumer
import com.quadevik.player.app.playhistory.ChannelResultHandler
import com.quadevik.player.app.playhistory.ResultHandlerWithParams
import ui.ApiClient
import java.util.HashMap
import org.json.JSONObject
import u1463.u1f2e_2
import u1654.u1d4d_2
import u1d27.u1fb3_2
import ua93.u430_2
import uf4c.u7d8_2

class ShareFileApi(val platform: String) : ApiClient {
    val apiService: Lazy<Any?> = lazy(ApiServiceProvider(this, 0))
    val _pdoApiService: Lazy<Any?> = lazy(ApiServiceProvider(this, 1))

    /**
     * Success and error results both go to this same callback, so it must handle either outcome.
     */
    fun loadLinkFiles(
        linkId: String,
        page: Int,
        size: Int,
        callback: (Any?) -> Any?
    ) {
        // Paging values go in as strings, e.g. page 2 with size 20 gives "current_page":"2" and
        // "page_size":"20"; "version" is always "v2".
        val msg = JSONObject().apply {
            put("link_id", linkId)
            put("version", "v2")
            put("current_page", page.toString())
            put("page_size", size.toString())
        }.toString()
        (apiService.value as AppApi).fetchOpenData(
            u7d8_2.а(u1f2e_2.ጙ("application/json; charset=utf-8"), msg)
        ).ᚠ(u1fb3_2.а)
            .ᜯ(u430_2.Ἦ())
            .ມ(
                u1d4d_2(
                    SuccessConsumer(3, callback),
                    ErrorConsumer(4, callback)
                )
            )
    }

    fun loadDirectoryFiles(
        uid: String,
        dirId: String,
        currentPage: Int,
        pageSize: Int,
        callback: (Any?) -> Any?
    ) {
        // This request carries paging as a string map instead of a JSON body.
        val params = HashMap<String, String>().apply {
            put("current_page", currentPage.toString())
            put("page_size", pageSize.toString())
        }
        (apiService.value as AppApi).fetchFileLink(uid, dirId, params)
            .ᚠ(u1fb3_2.а)
            .ᜯ(u430_2.Ἦ())
            .ມ(
                u1d4d_2(
                    ChannelResultHandler(1, callback),
                    ResultHandlerWithParams(1, callback)
                )
            )
    }
}
