package app.defaults

import android.content.Context
import com.quadevik.player.app.TheApplicationLite

/** Small string store: one SharedPreferences file per [name]; an absent key reads as "". */
object HostDefaults {
    private fun prefs(name: String) = TheApplicationLite.instance!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic fun getString(name: String, key: String): String = prefs(name).getString(key, "") ?: ""

    @JvmStatic fun putString(name: String, key: String, value: String) = prefs(name).edit().putString(key, value).commit()
}
