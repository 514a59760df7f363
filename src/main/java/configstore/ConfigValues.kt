package configstore

import org.json.JSONArray
import org.json.JSONObject

/** One set of config values: the key/value pairs, the experiments that came with them, and when they were fetched. */
class ConfigValues(
    @JvmField val configs: JSONObject,
    @JvmField val abtExperiments: JSONArray = JSONArray(),
    @JvmField val fetchTime: Long = System.currentTimeMillis()
) {
    fun toJson(): String =
        JSONObject().put("configs", configs).put("abt", abtExperiments).put("fetch_time", fetchTime).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): ConfigValues {
            val obj = JSONObject(json)
            return ConfigValues(obj.getJSONObject("configs"), obj.optJSONArray("abt") ?: JSONArray(), obj.optLong("fetch_time"))
        }
    }
}
