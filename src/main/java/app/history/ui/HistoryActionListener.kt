/*
 * Routes a history-screen click by the mode fixed at construction: mode 0 goes back, and any other
 * mode opens a delete-all-history confirmation popup.
 */
package app.history.ui

import android.view.View

import com.quadevik.player.app.act.history.LpHistoryActivityLite
import com.lite.tera.iplayerbox.R

import app.dialog.PopupDialog

class HistoryActionListener(val activity: LpHistoryActivityLite, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val DEFAULT_INDEX = LpHistoryActivityLite.DEFAULT_INDEX
                activity.onBackPressed()
            }
            else -> {
                val DEFAULT_INDEX = LpHistoryActivityLite.DEFAULT_INDEX
                val dialog = PopupDialog(activity, activity.getString(R.string.t_delete_all_history))
                // The callback is set before show() so it is in place once the dialog is visible.
                dialog.callback = ChannelDirController(activity, 1)
                dialog.show()
            }
        }
    }
}
