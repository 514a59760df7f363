package app.history.ui

import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.quadevik.player.app.db.DatabaseHolder

/** Kind 1: the confirmed "delete all history": empties table_play_history and the list. */
class ChannelDirController(val activity: LpHistoryActivityLite, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                DatabaseHolder.getDatabase()?.openHelper?.writableDatabase?.execSQL("delete from table_play_history")
                activity.adapter.setItems(null, true)
            }
        }
    }
}
