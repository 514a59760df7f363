/*
 * Wraps a database read in a Callable, so whoever calls call() picks the thread; each row of
 * table_tba_event becomes an EventRecord of its id, timestamp and JSON text.
 */
package com.facebook

import app.events.EventRecord
import com.quadevik.player.app.db.DatabaseHolder
import java.util.concurrent.Callable

/** Merged callable. Kind 4: the stored analytics payloads, oldest first, at most 100 of them. */
class u1b05_2(val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        4 -> DatabaseHolder.getDatabase()!!.openHelper.readableDatabase
            .query("SELECT id, timestamp, data FROM table_tba_event ORDER BY id LIMIT 100").use { cursor ->
                val events = ArrayList<EventRecord>()
                // A null data column becomes "{}", so every record carries JSON object text.
                while (cursor.moveToNext()) events.add(EventRecord(cursor.getLong(0), cursor.getLong(1), cursor.getString(2) ?: "{}"))
                events
            }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
