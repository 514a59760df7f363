/*
 * Holds two regional host lists, refreshes them from a fetched JSON config, and builds an `AppApi`
 * over the list chosen by platform name. `refreshHosts` fetches the config and passes it to
 * `parseHostConfig`, which replaces each list only with a non-empty value. `hostsFor` always adds
 * the platform's fallback host at the end.
 */
package app.hosts

import app.api.AppApi
import app.core.Analytics
import app.debug.DebugFlags
import app.prefs.AppPrefs
import com.facebook.appevents.u1522_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * 多域名配置管理
 *
 * 按平台区分域名列表：
 * - cashsnap 平台使用 india 域名列表
 * - 其他平台使用 mideast 域名列表
 */
object HostConfig {

    /** 默认域名 */
    @JvmStatic val DEFAULT_HOST: String get() = DebugFlags.DEFAULT_HOST
    /** cashsnap 平台域名 */
    val CASHSNAP_HOST: String get() = DebugFlags.CASHSNAP_HOST

    /** 偏好设置中保存的值 */
    var remoteHostSetting: String = AppPrefs.currentPlatform

    var mideastHosts = ArrayList<String>()
    var indiaHosts = ArrayList<String>()

    /**
     * 根据平台名返回对应的 AppApi 实例
     * cashsnap 返回 india 域名 + cashsnap 平台域名
     * 其他返回 mideast 域名 + 默认域名
     */
    @JvmStatic
    fun hostsFor(platform: String): AppApi {
        // A fresh list is built on each call, so the AppApi never shares the stored list; for
        // example, india hosts [a, b] give [a, b, cashsnap host].
        val hosts = ArrayList<String>()
        if ("cashsnap".equals(platform, ignoreCase = true)) {
            hosts.addAll(indiaHosts)
            if (!hosts.contains(CASHSNAP_HOST)) {
                hosts.add(CASHSNAP_HOST)
            }
        } else {
            hosts.addAll(mideastHosts)
            // The fallback host is appended only if it is missing, so an empty list yields just
            // the default host and no duplicates are added.
            if (!hosts.contains(DEFAULT_HOST)) {
                hosts.add(DEFAULT_HOST)
            }
        }
        return AppApi(hosts)
    }

    /**
     * 根据 aah 取得配置 JSON 并刷新域名列表
     * 更新成功后在新线程中执行后续任务
     */
    fun refreshHosts(aah: String, platform: String) {
        // An empty key skips the fetch entirely; fetch and parse failures are only printed.
        if (aah.isEmpty()) return
        try {
            val response = Analytics.fetchText(aah, DebugFlags.URL_PREFIX + DebugFlags.URL_SUFFIX)!!
            if (parseHostConfig(response)) {
                // Follow-up work on a new thread starts only when at least one list actually
                // changed.
                Thread(u1522_2(response, 7)).start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析 JSON 域名配置
     * 返回是否成功更新
     */
    fun parseHostConfig(json: String): Boolean {
        if (json.isEmpty()) return false
        var updated = false
        try {
            val obj = JSONObject(json)
            val india = parseHostArray(obj.optJSONArray("india"))
            // "india" is optional, but a missing "mideast" array throws before either list is
            // assigned, so the method returns false and both lists stay unchanged.
            val mideast = parseHostArray(obj.getJSONArray("mideast"))
            if (!india.isNullOrEmpty()) {
                indiaHosts = india
                updated = true
            }
            if (!mideast.isNullOrEmpty()) {
                mideastHosts = mideast
                updated = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return updated
    }

    /**
     * 解析域名 JSON 数组，过滤空字符串
     */
    fun parseHostArray(arr: JSONArray?): ArrayList<String>? {
        // A missing or empty array gives null, while an array holding only empty strings gives an
        // empty list; the caller treats both as no update.
        if (arr == null || arr.length() == 0) return null
        val list = ArrayList<String>()
        for (i in 0 until arr.length()) {
            val url = arr.optString(i)
            if (url.isNotEmpty()) {
                list.add(url)
            }
        }
        return list
    }
}
