/*
 * Runs one of three lookups chosen by type when called. Type 0 inserts a PlayHistory row holding
 * key and the current time inside a Room transaction. Type 1 reads a string set stored under key
 * from UserLabelReporter's preferences. Any other type reads from UserLabelManager's preferences
 * under a label key built from key. The preference reads fall back to an empty set.
 */
package app.analytics

import com.quadevik.player.app.db.AppDatabase_Impl

import java.util.concurrent.Callable

import app.remoteconfig.UserLabelManager
import app.remoteconfig.UserLabelReporter
import app.prefs.PrefHelper

import com.quadevik.player.app.db.DatabaseHolder
import strings.InlineClassHelper
import androidx.room.RoomDatabase
import dao.PlayPauseBinding
import entities.PlayHistory

import app.analytics.EmptyStringSet as u6ee_2

class UserLabelCallable(val key: String, val type: Int) : Callable<Any?> {

    override fun call(): Any? = when (type) {
        0 -> {
            val dao: PlayPauseBinding? = DatabaseHolder.getDatabase()?.userChannelDao()
            // With no database from DatabaseHolder, the result is "" rather than Unit.
            if (dao != null) {
                // Stores the key with the current time inside a transaction
                val history = PlayHistory(0L, System.currentTimeMillis(), key)
                val db: RoomDatabase = dao.database as AppDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    dao.insertAdapter.insert(history)
                    // Without this mark, endTransaction rolls the insert back; the finally block
                    // ends the transaction even when the insert throws.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                Unit
            } else {
                ""
            }
        }
        1 -> {
            val prefs: PrefHelper = UserLabelReporter.prefs.value
            prefs.getPrefs().getStringSet(key, u6ee_2.ᔢ)
        }
        else -> {
            val prefs: PrefHelper = UserLabelManager.prefs.value
            // "quickearn" maps to the bare "user_labels" key, and every other key goes through
            // InlineClassHelper.concat with the "user_labels_" prefix.
            val labelKey = if ("quickearn" == key) "user_labels" else InlineClassHelper.concat("user_labels_", key)
            prefs.getPrefs().getStringSet(labelKey, u6ee_2.ᔢ)
        }
    }
}

/** The empty default of a string-set preference. */
object EmptyStringSet {
    @JvmField val ᔢ: Set<String> = emptySet()
}
