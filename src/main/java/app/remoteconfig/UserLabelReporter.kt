/*
 * Turns UserLabelManager's labels into a JSON body and posts it to the pool endpoint. When there
 * is nothing to send, the callback gets false at once. Otherwise the request runs on the IO
 * scheduler and its mapped result is handled on the main thread. prefs views labelSource as a lazy
 * PrefHelper.
 */
package app.remoteconfig

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.api.PollListParser
import app.hosts.HostConfig
import app.playhistory.ResultCallback
import com.quadevik.player.app.http.entity.UserLabel
import com.ironsource.mediationsdk.u1d4d_2
import events.AdEventCallback
import lazyinit.LazyFactory
import lazyinit.LazyValue
import mappers.PoolResultMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

object UserLabelReporter {
    @JvmField
    var pendingLabels: MutableList<UserLabel?>? = ArrayList()
    @JvmField
    val labelSource: LazyValue = LazyFactory.of(u1d4d_2(23))
    @Suppress("UNCHECKED_CAST")
    val prefs get() = labelSource as Lazy<app.prefs.PrefHelper>

    @JvmStatic
    fun reportUserLabels(callback: ((Boolean) -> Unit?)?) {
        // The same settings value chooses the host and feeds the result mapper and the success
        // consumer.
        val settings = HostConfig.remoteHostSetting
        var jsonBody = ""
        try {
            // A cast or JSON failure lands in the catch. Because jsonBody is assigned only after
            // the body is complete, a failure leaves it empty.
            val labels = UserLabelManager.labels as Collection<UserLabel>
            if (labels.isNotEmpty()) {
                val root = JSONObject()
                root.put("uid", UserLabelManager.userId)
                root.put("os", "android")
                root.put("language", Locale.getDefault().language)
                val array = JSONArray()
                for (label in labels) {
                    val item = JSONObject()
                    // Null fields become "", so every item carries all four keys; a label with no
                    // name sends "label_name":"".
                    item.put("id", label.id ?: "")
                    item.put("label_name", label.name ?: "")
                    item.put("first_label_code", label.firstCode ?: "")
                    item.put("second_label_code", label.secondCode ?: "")
                    array.put(item)
                }
                root.put("labels", array)
                jsonBody = root.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Covers both an empty label list and a failed build; a null callback is simply skipped.
        if (jsonBody.isEmpty()) {
            if (callback != null) callback(false)
        } else {
            val server = HostConfig.hostsFor(settings)
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody = jsonBody.toRequestBody(mediaType)
            val request = server.newRequest("/v1/app/push_operation_pools").post(requestBody)
            val parser = PollListParser
            val poolResult = PoolResultMapper(settings, 3)
            val transformed = request.map(parser).map(poolResult)
            // Subscribing starts the request. Rx passes each mapped value to AdEventCallback and
            // any error in the chain to ResultCallback, both on the main thread.
            transformed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdEventCallback(22, settings, callback), ResultCallback(3, callback as ((Any?) -> Any?)?))
        }
    }

}
