/*
 * Type 0 closes the share dialog; any other type shares the dialog's content through
 * Analytics.shareContent, using the dialog's context as the activity.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.core.Analytics

class ShareDialogClickListener(
    @JvmField val dialog: ShareDialog,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                dialog.cancel()
            }

            else -> {
                val activity = dialog.mContext as Activity
                Analytics.shareContent(
                    activity,
                    dialog.content,
                    ""
                )
            }
        }
    }
}
