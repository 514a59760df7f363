/*
 * Handles the action for a tapped file entry, picking a dialog by mode. Mode 0 opens the
 * download-more dialog, whose lock action goes through DialogCallback tagged 0. Any other mode
 * shows a yes/no delete confirmation whose confirm goes through DialogCallback tagged 1, and also
 * logs an analytics event.
 */
package app.privacy.ui

import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import app.core.Analytics
import app.dialog.DownloadMoreDialog
import app.dialog.TextDialog
import com.quadevik.player.app.file.FileEntity
import app.history.ui.DependencyProvider
import com.lite.tera.iplayerbox.R

class PrivacyEntityAction(
    val activity: LpPrivacyInfoActivityLite,
    val mode: Int,
) : (FileEntity, Int) -> Unit {
    override fun invoke(
        entity: FileEntity,
        position: Int,
    ) {
        val activity = activity
        when (mode) {
            0 -> {
                DownloadMoreDialog(activity, entity).apply {
                    // The delete action uses neither the entity nor the position; it only invokes
                    // the provider built with 15.
                    onDeleteClick = { DependencyProvider(15)() }
                    onLockClick = DialogCallback(
                        activity,
                        position,
                        entity,
                        0,
                    )
                    show()
                }
            }
            else -> {
                TextDialog(
                    activity,
                    activity.getString(R.string.t_delete),
                    activity.getString(R.string.t_no),
                    activity.getString(R.string.t_yes),
                    activity.getString(R.string.t_delete_one_file),
                ).apply {
                    onConfirm = DialogCallback(
                        activity,
                        position,
                        entity,
                        1,
                    )
                    show()
                }
                // This is logged as soon as the dialog is shown, before the user confirms or
                // cancels.
                Analytics.trackEvent("Personalvault_more_delete_and", null)
            }
        }
    }
}
