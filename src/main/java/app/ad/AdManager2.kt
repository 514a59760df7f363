/*
 * Holds the current ad config and turns it into AdUnit lists for placements. The config comes
 * first from an email-matched entry in emailConfigs, then from JSON stored in prefs under a key
 * chosen by whether shareLinkId is set. loadConfig either answers its callback from the current
 * config or starts a background thread, with requesting keeping it to one request at a time.
 * buildAdList needs config to be set, so a call made before that triggers loadConfig and yields
 * null. adList is filled separately from another stored JSON value.
 */
package app.ad

import admodel.AdUnit
import android.util.Log
import app.debug.DebugFlags
import app.dispatch.TaskDispatcher
import app.history.ui.DependencyProvider
import app.player.ui.DispatchHolder
import app.prefs.AppPrefs
import app.prefs.PrefHelper
import app.remoteconfig.AppFlags
import app.remoteconfig.ConfigCallback
import app.util.Helpers
import com.google.gson.Gson
import com.quadevik.player.ad.AdConfig
import com.quadevik.player.ad.AdInfo
import com.quadevik.player.app.TheApplicationLite
import lazyvalue.LazyValue2
import lazyvalue.LazyValueFactory
import org.json.JSONObject

object AdManager2 {
    val prefs: LazyValue2<PrefHelper> =
        LazyValueFactory.create(DependencyProvider(5))

    var adList: ArrayList<AdInfo>? = null
    var requesting = false
    var hasAdKey: Boolean = false
    var emailConfigs: DispatchHolder? = null
    var config: AdConfig? = null
    val adConfig: AdConfig? get() = config

    /** The ad units of one placement from the current config: [placementType] is the cache key. */
    fun fetchPlacementAdList(placementType: String, placementName: String, config: () -> List<AdInfo>?) =
        buildAdList(placementType, placementName, config)


    /**
     * hasAdKey is fixed when the object first initializes; later changes to shareLinkId do not
     * update it.
     */
    init {
        val adKey = AppPrefs.shareLinkId
        hasAdKey = adKey.isNotEmpty()
    }

    /**
     * Empty input and malformed JSON both give null.
     */
    fun parseConfig(str: String): AdConfig? {
        return if (str.isNotEmpty()) {
            try {
                Gson().fromJson(str, AdConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns true only when config was set by one of the two sources; a stored value that fails
     * to parse leaves the previous config in place.
     */
    fun ensureConfig(): Boolean {
        if (loadEmailConfig()) {
            return true
        }
        // A non-empty shareLinkId selects "ad_key1", so the two stored configs stay separate.
        val key = if (AppPrefs.shareLinkId.isNotEmpty()) "ad_key1" else "ad_key"
        val value = prefs.value.getString(key, "") ?: ""
        if (value.isNotEmpty()) {
            val parsed = parseConfig(value)
            if (parsed != null) config = parsed
            return parsed != null
        }
        return false
    }

    fun loadEmailConfig(): Boolean {
        var emailAddress = AppFlags.email

        if (emailAddress.isNotEmpty()) {
            val holder = emailConfigs
            var adConfig: AdConfig? = null

            if (holder != null) {
                var match: EmailConfigEntry? = null
                for (entry in holder.entries) {
                    if (entry.email.contains(emailAddress, false)) {
                        match = entry
                        break
                    }
                }
                if (match != null) {
                    val configKey = match.configKey
                    val message = Helpers.appendAndCheck(StringBuilder("email_ad_config ---> 使用email 广告配置 "), configKey, "msg")
                    if (DebugFlags.debugLog) {
                        Log.e("iplayer_lite", message)
                    }
                    // A configKey absent from configs leaves adConfig null, so the method returns
                    // false.
                    adConfig = holder.configs[configKey]
                }
            }
            if (adConfig != null) {
                config = adConfig
                return true
            }
        }

        return false
    }

    fun buildAdList(tag1: String, tag2: String, extra: Function0<List<AdInfo>?>): ArrayList<AdUnit>? {
        // The kind 1 callback does nothing with the result, so the caller gets null now and must
        // call again once config is set.
        if (config == null) {
            loadConfig(AdConfigCallback(1))
            return null
        }
        // A null list from extra gives null, while an empty list gives an empty ArrayList.
        val extraList = extra.invoke() ?: return null
        val result = ArrayList<AdUnit>()
        for (i in extraList.indices) {
            val item = extraList[i]
            // Units keep the input order and take tag1 as their first field, tag2 as their fourth
            // and the fixed 3000000L value.
            val adUnit = AdUnit(
                tag1,
                item.id,
                item.level,
                tag2,
                3000000L,
                item.adSource,
                item.type,
                item.clickbait,
                item.countdown
            )
            result.add(adUnit)
        }
        return result
    }

    fun loadConfig(callback: ConfigCallback) {
        // parseAdList sets adList to null on empty input, so an empty stored value is read again
        // on every call.
        if (adList == null) {
            val prefAdList = prefs.value.getString("ad2_key", "") ?: ""
            parseAdList(prefAdList)
        }
        val ad = config
        if (ad != null) {
            callback.onResult(ad)
            return
        }
        val app = TheApplicationLite.instance
        if (app == null) {
            callback.onResult(null)
            return
        }
        // While requesting is true, later calls return without invoking their callback, so only
        // the callback passed with the started thread receives a result.
        if (!requesting) {
            requesting = true
            Thread(TaskDispatcher(13, app, callback)).start()
        }
    }

    fun parseAdList(param1: String) {
        if (param1.isEmpty()) {
            adList = null
            return
        }
        try {
            val jsonObject = JSONObject(param1)
            // Only entries under "second" are read, and missing fields become "" or 0 through the
            // opt getters; any JSON error leaves adList unchanged.
            val jsonArray = jsonObject.getJSONArray("second")
            val temp = ArrayList<AdInfo>()
            val length = jsonArray.length()
            var index = 0
            while (index < length) {
                var jsonObject1 = jsonArray.getJSONObject(index)
                var id = jsonObject1.optString("ad_id")
                val level = jsonObject1.optInt("ad_level")
                val type = jsonObject1.optString("ad_type")
                val adSource = jsonObject1.optString("ad_source")
                temp.add(AdInfo(id, level, type, adSource, 0, 0))
                index++
            }
            adList = temp
        } catch (e: Exception) {

        }
    }
}
