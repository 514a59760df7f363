/*
 * Stores strings in private SharedPreferences files through the application context; a missing
 * context makes reads return an empty string.
 */
package app.events

import android.content.Context
import com.quadevik.player.app.TheApplicationLite

/** Strings kept in a named preferences file. */
object LocalStore {
    @JvmStatic
    fun read(file: String, key: String): String =
        TheApplicationLite.appContext?.getSharedPreferences(file, Context.MODE_PRIVATE)?.getString(key, "") ?: ""

    @JvmStatic
    fun write(file: String, key: String, value: String) {
        // With no context the write is dropped; apply() saves to disk asynchronously.
        TheApplicationLite.appContext?.getSharedPreferences(file, Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.apply()
    }
}
