/*
 * Handles the report screen's buttons: type 0 validates input and posts a violation report, any
 * other type goes back. A submit reads the optional email, the selected report type and the
 * activity's ids, builds a JSON body, marks the activity as submitting and sends the request on an
 * IO thread, delivering the outcome on the main thread.
 */
package app.lite.ui

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.view.View
import app.analytics.MultiListener
import app.core.Analytics
import app.hosts.HostConfig
import com.facebook.appevents.DialogHolder
import com.quadevik.player.app.act.LpReportActivityLite
import com.lite.tera.iplayerbox.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 举报点击监听器[type]: 0, 提交举报; 其他, 返回
 */
internal class ReportClickListener(
    private val type: Int, private val activity: LpReportActivityLite,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {// 提交举报
                // isSubmitting is set before the request below, so later taps do nothing until
                // other code clears it.
                if (!activity.isSubmitting) {// 不允许重复提交
                    val email = activity.binding.etEmail.text.toString().trim()
                    if (email.isNotEmpty()) {// 邮箱地址不为空的话, 需要校验邮箱地址是否正确
                        val emailReg =
                            "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\$".toPattern()
                        if (emailReg.matcher(email).matches().not()) {// 邮箱地址校验失败
                            Analytics.showErrorToast(R.string.t_email_err_alert)
                            return
                        }
                    }
                    val reportHost = HostConfig.DEFAULT_HOST
                    val callback = HostConfig.hostsFor(activity.hostKey)
                    // Takes the index of the first selected type view, staying 0 when none is
                    // selected.
                    var selType = 0
                    for ((i, v) in activity.typeViews().withIndex()) {
                        if (v.isSelected) {
                            selType = i
                            break
                        }
                    }
                    activity.showLoading2()
                    activity.isSubmitting = true
                    val typeKeys = activity.typeKeys
                    var content = ""
                    try {
                        // Free text is sent only for the last report type; with five keys that is
                        // index 4.
                        val description = if (selType == typeKeys.size - 1) {
                            activity.binding.etContent.text.toString().trim()
                        } else ""
                        val entity = JSONObject()
                        entity.put("uid", activity.uid)
                        entity.put("resource_id", activity.resourceId)
                        entity.put("type", typeKeys[selType])
                        entity.put("level", activity.level)
                        entity.put("description", description)
                        entity.put("informer_email", email)
                        entity.put("source_id", activity.sourceId)
                        // Maps the activity's report source onto the server's names, with
                        // LAND_PAGE for anything else.
                        entity.put("report_source", when (activity.reportSource) {
                            "search_video", "search_folder" -> "SEARCH_PAGE"
                            "channel" -> "CHANNEL"
                            "playpage" -> "PLAY_PAGE"
                            else -> "LAND_PAGE"
                        })
                        entity.put("app_name", activity.getString(R.string.app_name))
                        // The version stays 1.0.0 if the lookup throws and becomes empty if it
                        // returns null.
                        var name: String? = "1.0.0"
                        try {
                            name = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                            if (name == null) {
                                name = ""
                            }
                        } catch (e: Exception) {
                        }
                        entity.put("app_version", name)
                        content = entity.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If building the JSON throws, content stays empty and that empty body is
                    // still posted.
                    val body = content.toRequestBody("application/json; charset=utf-8".toMediaType())
                    val request = callback.newRequest("/v1/app/violate_report")
                        .post(body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // Results go to a DialogHolder made with the selected index and 13, and errors
                    // go to a MultiListener made with 15.
                    request.subscribe(DialogHolder(activity, selType, 13)) { MultiListener(activity, 15).accept(it) }
                }
            }
            else -> {// 返回
                activity.onBackPressed()
            }
        }
    }
}
