/*
 * Loads recommended user pages from the app API and hands each result to callback on the main
 * thread. requestUsers is the entry point and is guarded by loading. On a first request with no
 * pendingUid, it posts the uid to the label recommendation route, and a ConfigStringHandler
 * handles the response. Otherwise it calls requestUserPage, which posts to the most-viewed route
 * with couldFile's hitSort as the index, or sends a paged open-data request, depending on
 * useMostViewed. Within this class, loading is cleared only in deliverResult.
 */
package app.remoteconfig

import adapters.FunctionConsumer
import ads.mediation.CallbackBridge
import app.api.AppApi
import callbacks.ErrorConsumer
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.http.entity.FileLinkInfo
import consumers.ResultConsumer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RecommendLoader(val service: AppApi) {
    var callback: ((FileLinkInfo?) -> Unit)? = null
    var couldFile: CouldFile? = null
    var loading = false
    @JvmField
    var useMostViewed = false
    var pendingUid = ""

    var hasMore = true


    fun requestUsers(uid: String, page: Int, pageSize: Int, firstRequest: Boolean) {
        // An empty uid, or a request already in flight, makes the call a no-op, so overlapping
        // calls are dropped rather than queued.
        if (loading || uid.isEmpty()) return
        loading = true
        if (firstRequest){
            // When pendingUid is set it replaces the given uid for the first page; for example,
            // pendingUid "abc" with uid "xyz" requests pages for "abc".
            if (pendingUid.isEmpty()){
                val handler = ConfigStringHandler(this,page,pageSize)
                val params = JSONObject().apply {
                    put("user_id", uid)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                service.route("/v1/app/recommend/user_by_label").post(params)
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionConsumer(handler, 4), ErrorConsumer(this, 27))
            }else{
                requestUserPage(page,pageSize,pendingUid)
            }
        }else{
            requestUserPage(page,pageSize,uid)
        }
    }

    fun deliverResult(linkInfo: FileLinkInfo?) {
        loading = false
        callback?.invoke(linkInfo)
    }

    fun requestUserPage(page: Int,pageSize: Int, uid: String) {
        // Returns before building any request when no callback is set.
        if (callback == null) return
        if (useMostViewed) {
            // Requests go on while hasMore is true or a couldFile exists; otherwise null is
            // delivered at once, which clears loading.
            if (hasMore || couldFile != null) {
                val indexArray = JSONArray()
                // A null couldFile or hitSort sends an empty index array.
                couldFile?.hitSort?.forEach {
                    indexArray.put(it)
                }
                val params = JSONObject().apply {
                    put("uid", uid)
                    put("index", indexArray)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                service.route("/v1/app/user/most_viewed").post(params).map(CallbackBridge(service))
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecommendFetchCallback(this, 0), ErrorConsumer(this, 27))
            } else {
                deliverResult(null)
            }
        }else{
            val params = JSONObject().apply {
                put("uid", uid)
                put("version", "v2")
                // Page and size are sent as strings, so page 2 with size 20 becomes "2" and "20".
                put("current_page", page.toString())
                put("page_size", pageSize.toString())
            }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            service.fetchOpenData(params)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this, 1), RecommendFetchCallback(this, 1))
        }
    }
}
