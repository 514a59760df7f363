/*
 * Keeps the user id and the user's labels in memory and persists them per platform in preferences.
 * The platform "quickearn" uses the plain keys user_id and user_labels, and any other platform
 * adds a _platform suffix. loadLabels fills memory: it reads the user id synchronously, then reads
 * and parses the cached label set on an io thread and installs it on the main thread through
 * LabelCallback. saveLabels merges new labels by id, rewrites the whole cached set and triggers a
 * report when something was added.
 */
package app.remoteconfig

import android.annotation.SuppressLint
import app.analytics.UserLabelCallable
import app.hosts.HostConfig
import app.prefs.PrefHelper
import com.quadevik.player.app.http.entity.UserLabel
import com.ironsource.mediationsdk.u1d4d_2
import org.json.JSONObject
import java.util.concurrent.Callable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 标签管理器
 * - 读取本地存储的用户 ID 和标签
 */
@SuppressLint("CheckResult")
object UserLabelManager {
    var labels = mutableListOf<UserLabel>()
    /**
     * Holds the ids of labels in memory, which saveLabels uses to skip duplicates;
     * LabelCallback.apply fills it during a load.
     */
    val labelIds = ArrayList<String>()
    var userId = ""

    var platform = ""
    @Suppress("UNCHECKED_CAST")
    val cacheLazy: Lazy<PrefHelper> = lazy(u1d4d_2(24) as () -> PrefHelper)

    /**
     * 加载缓存中的标签和 userId 到内存
     */
    fun loadLabels() {
        platform = HostConfig.remoteHostSetting
        userId = cacheLazy.value.getString(
            if ("quickearn" == platform) "user_id" else "user_id_$platform", ""
        ).orEmpty()


        // 读取缓存的标签 JSON 集合，解析后回到主线程写入内存
        Observable.fromCallable(UserLabelCallable(platform, 2) as Callable<Any>)
                .map(LabelCallback.thirdErrorConsumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    LabelCallback.labelsConsumer, LabelCallback.defaultErrorConsumer
                )
    }

    fun bindUser(uid: String, platform: String) {
        // The in-memory id changes only for the active platform, but the id is stored for any
        // platform.
        if (platform == HostConfig.remoteHostSetting)
            this.userId = uid
        // 按平台存不同 key
        cacheLazy.value.putString(
            if ("quickearn" == platform) "user_id" else "user_id_$platform",
            uid
        )
    }

    fun saveLabels(platform: String, labels: List<UserLabel>) {
        // Labels for other platforms are ignored entirely, and an empty list changes nothing.
        if (platform != HostConfig.remoteHostSetting)
            return
        if (labels.isEmpty())
            return
        var labelChanged = false
        labels.forEach { label ->
            if (!labelIds.contains(label.id.orEmpty())) {
                labelIds.add(label.id.orEmpty())
                this.labels.add(label)
                labelChanged = true
            }
        }
        if (labelChanged) {
            // The whole in-memory list is written again, not only the new labels, and a label that
            // fails to serialize is left out of the set.
            val labelsStringSet = HashSet<String>()
            this.labels.forEach { label ->
                val jsonStr = try {
                    JSONObject().apply {
                        put("id", label.id.orEmpty())
                        put("name", label.name.orEmpty())
                        put("firstCode", label.firstCode.orEmpty())
                        put("secondCode", label.secondCode.orEmpty())
                    }.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (jsonStr.isNotEmpty()){
                    labelsStringSet.add(jsonStr)
                }
            }
            cacheLazy.value.putStringSet(
                if ("quickearn" == platform) "user_labels"
                else "user_labels_$platform", labelsStringSet
            )
            // Reporting runs only when at least one new label was added.
            UserLabelReporter.reportUserLabels(null)
        }
    }

    val prefs get() = cacheLazy

    /**
     * A null list is treated as empty, so it changes nothing.
     */
    fun setLabels(platform: String, labels: List<UserLabel>?) = saveLabels(platform, labels.orEmpty())
}
