/*
 * One listener type serves several views of the share-receive screen, with id choosing the action:
 * 0 opens channel info and logs the avatar click, 1 goes back, 2 navigates using the user's id,
 * link id and platform, and any other id toggles the subscription.
 */
package app.landpage

import android.view.View
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.lite.tera.iplayerbox.R
import app.core.Analytics
import app.dialog.TextDialog
import com.quadevik.player.app.navigation.Navigator

class ShareReceiveClickListener(
    val activity: LpShareReceiveActivityLite,
    val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                activity.openChannelInfo(-1, "landpage_avtor")
                Analytics.logEvent("landpage_avatar_click_and", null)
            }
            1 -> activity.onBackPressed()
            2 -> activity.apply {
                // Navigation is skipped when there is no user or the user has no id.
                user?.id?.let {
                    Navigator.navigate(this, it, getLinkId(), getLinkId(), "LINK", "landpage", getPlatform())
                }
            }
            else -> activity.apply {
                // Unfollowing asks for confirmation, and the dialog's confirm runs
                // ShareReceiveSupplier case 2; following takes effect at once.
                if (isSubscribed) {
                    val dialog = TextDialog(
                        this,
                        getString(R.string.t_subscribe),
                        getString(R.string.t_no),
                        getString(R.string.t_yes),
                        getString(R.string.t_confirm_to_unfollow)
                    )
                    dialog.onConfirm = { ShareReceiveSupplier(this, 2)() }
                    dialog.show()
                } else {
                    isSubscribed = true
                    updateSubscribeState(true)
                }
            }
        }
    }
}
