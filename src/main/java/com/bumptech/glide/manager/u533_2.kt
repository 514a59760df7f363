package com.bumptech.glide.manager

import app.prefs.PrefHelper
import com.quadevik.player.app.TheApplicationLite
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A preference of the program: a property delegate over the app's SharedPreferences that reads
 * [key], answering [default] while nothing is stored there. With Գ set, a write is committed at
 * once instead of in the background.
 */
class u533_2<T>(val key: String, val default: T) : ReadWriteProperty<Any?, T> {
    @JvmField var Գ = false

    private val prefs get() = (PrefHelper.sInstance
        ?: PrefHelper(TheApplicationLite.instance!!, "iplayer_lite").also { PrefHelper.sInstance = it }).getPrefs()

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is String -> getString(key, default)
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        if (Գ) editor.commit() else editor.apply()
    }
}
