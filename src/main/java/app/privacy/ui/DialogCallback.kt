package app.privacy.ui

import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import entity.FileEntity

/** Confirms a vault row's removal (kind 0, from the more-menu) or deletion (kind 1): both drop its vault record. */
class DialogCallback(
    val activity: LpPrivacyInfoActivityLite,
    val position: Int,
    val entity: FileEntity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.removeItem(position, entity)
    }
}
