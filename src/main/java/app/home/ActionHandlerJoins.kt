package app.home

import android.content.SharedPreferences
import app.player.AdRequest2
import app.player.BaseFileItem
import app.prefs.PrefHelper
import com.bumptech.glide.manager.u533_2

// ActionHandler's names for members that exist under other names.

/** A file's cover entry, which keeps the resolved URL too (kind 3). */
val BaseFileItem.entry: AdRequest2? get() = cover
var AdRequest2.path: String
    get() = url
    set(value) { url = value }

/** The preference key of a delegate (kind 7). */
val u533_2<*>.ѯ: String get() = key
fun PrefHelper.preferences(): SharedPreferences = getPrefs()
