package app.analytics

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.quadevik.player.app.db.DatabaseHolder
import java.util.concurrent.Callable

/** Kind 0: stores one analytics payload in table_tba_event for the next upload; answers the row id. */
class JsonEventCallable(val json: String, val kind: Int) : Callable<Long> {
    override fun call(): Long {
        val values = ContentValues().apply {
            put("timestamp", System.currentTimeMillis())
            put("data", json)
        }
        return DatabaseHolder.getDatabase()!!.openHelper.writableDatabase.insert("table_tba_event", SQLiteDatabase.CONFLICT_NONE, values)
    }
}
