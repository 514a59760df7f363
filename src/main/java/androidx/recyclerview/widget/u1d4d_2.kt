package androidx.recyclerview.widget

import android.util.Log
import app.debug.DebugFlags
import app.events.EventRecord
import com.quadevik.player.app.db.DatabaseHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Merged callback. Kind 5: the answer to an analytics upload of the events [arg] (the first one's
 * time is [target]); on success their rows are deleted, on failure they stay for the next upload.
 */
class u1d4d_2(@JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val kind: Int) : Callback {
    /** A player's click target (ActionClickListener's host.target): Գ the player, ᔢ its kind (4 the full-screen player, 8 a pager page). */
    constructor(target: Any?, kind: Int) : this(target, null, kind)

    val Գ get() = target
    val ᔢ get() = kind

    override fun onFailure(call: Call, e: IOException) {
        if (DebugFlags.DEBUG) Log.e("iplayer_lite", "tba upload failed->${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!it.isSuccessful) return
            val ids = (arg as List<*>).joinToString(",") { e -> (e as EventRecord).id.toString() }
            DatabaseHolder.getDatabase()!!.openHelper.writableDatabase.execSQL("DELETE FROM table_tba_event WHERE id IN ($ids)")
        }
    }
}
