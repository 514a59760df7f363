package app.dialog

import android.view.View

/** The vault file sheet's buttons: 0 closes, 1 closes and deletes, any other closes and unlocks. */
class FileMoreClickListener(private val dialog: DownloadMoreDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.cancel()
        when (action) {
            0 -> return
            1 -> dialog.onDeleteClick?.invoke()
            else -> dialog.onLockClick?.invoke()
        }
    }
}
