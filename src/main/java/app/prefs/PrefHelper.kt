/*
 * Wraps one named SharedPreferences file, which is opened in private mode on the first getPrefs
 * call and reused after that. Each put method writes one key through its own editor, and the
 * getters read from the same instance.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import com.quadevik.player.app.TheApplicationLite

class PrefHelper(ctx: TheApplicationLite, val prefsName: String) {

    companion object {
        @JvmField
        var sInstance: PrefHelper? = null

        @JvmField
        var sAltInstance: PrefHelper? = null
    }

    private val prefsLazy = lazy {
        ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences {
        return prefsLazy.value
    }

    /**
     * Inside the scope block, the bare apply() resolves to Editor.apply(), which updates memory at
     * once and writes to disk in the background.
     */
    fun putStringSet(key: String, value: HashSet<String>) {
        getPrefs().edit().apply {
            putStringSet(key, value)
            apply()
        }
    }

    fun putInt(key: String, value: Int) {
        getPrefs().edit().apply {
            putInt(key, value)
            apply()
        }
    }

    fun putString(key: String, value: String) {
        getPrefs().edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun getString(key: String, default: String): String? {
        return getPrefs().getString(key, default)
    }

    /**
     * If the key holds a value of another type, this throws ClassCastException instead of
     * returning the default.
     */
    fun getInt(key: String, default: Int): Int {
        return getPrefs().getInt(key, default)
    }

}
