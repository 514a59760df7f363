/*
 * Runs one channel-page action, chosen by kind, when it is invoked as a no-argument function. Kind
 * 0 opens the channel info screen. Kind 1 posts a recent_upload request keyed on one file's create
 * time and id. Kind 3 returns shared preferences. Any other kind, and every branch that does not
 * return a value, yields Unit.
 */
package app.channel

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.api.AppApi
import app.async.AsyncCall
import app.common.SuccessHandler
import app.lite.callback.LiteCallbackDispatcher as ErrorHandler
import app.http.RequestContentFactory
import navigation.ChannelNavigator as ChannelInfoLauncher
import app.mappers.ApiMapper
import app.observers.CallbackObserver
import app.operators.MappedCall
import app.prefs.PrefHelper
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.http.entity.CouldFile
import org.json.JSONArray
import org.json.JSONObject

class SwitchCallable(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val page = receiver as ChannelPageState
                // Nothing is launched when channelName is empty. Otherwise the ChannelInfo carries
                // only the name and the payload's channelId, or an empty string when the payload
                // is null.
                if (page.channelName.isNotEmpty()) {
                    ChannelInfoLauncher.start(
                        page.activity,
                        ChannelInfo(
                            page.channelName,
                            "",
                            "",
                            "",
                            "",
                            0,
                            (payload as ChannelInfo?)?.channelId ?: "",
                        ),
                        "channelpage_recommend",
                    )
                }
            }

            1 -> {
                val page = receiver as ChannelPageState
                val holder = page.uploader
                // Returns early unless ᔢ is true and ℑ is false. Because ℑ is set to true before
                // the request is sent, repeated invokes return early for as long as ℑ stays true.
                if (!holder.ᔢ || holder.ℑ) return Unit
                val files = page.uploadedFiles.fileList
                // A null or empty list sends no request.
                if (files.isNullOrEmpty()) return Unit
                val lastFile = files.ገ() as CouldFile
                // In this branch the payload must be a String. Any other type throws
                // ClassCastException.
                val uid = payload as String
                if (holder.ᔢ && !holder.ℑ) {
                    holder.ℑ = true
                    // Requests the recent uploads that follow the given file
                    val params = JSONObject()
                    params.put("uid", uid)
                    // The index is a two-element array of the file's create_time followed by its
                    // id, and a null id is sent as an empty string.
                    val index = JSONArray()
                    index.put(lastFile.create_time)
                    index.put(lastFile.id ?: "")
                    params.put("index", index)
                    val json = params.toString()
                    val contentType = AsyncCall.parseContentType("application/json; charset=utf-8")
                    val body = RequestContentFactory.create(contentType, json)
                    val api = holder.Գ as AppApi
                    val call = api.endpoint("/v1/app/user/recent_upload").post(body)
                    val mapped: AsyncCall = MappedCall(call, ApiMapper(api, 26), 2)
                    // The request runs on the IO scheduler, and its result arrives on the main
                    // thread. Success goes to SuccessHandler with the page, and failure goes to
                    // ErrorHandler with the holder.
                    mapped.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackObserver(SuccessHandler(page, 29), ErrorHandler(holder, 26)))
                }
            }


            3 -> {
                val application = receiver as TheApplicationLite
                val helper = payload as PrefHelper
                // Mode 0 is Context.MODE_PRIVATE, and the file name comes from helper.prefsName.
                return application.getSharedPreferences(helper.prefsName, 0)
            }

        }
        return Unit
    }
}
