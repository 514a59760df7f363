/*
 * Handles taps on the channel page, chosen by the kind given at construction. Kind 0 toggles the
 * subscription, kind 1 goes back, and any other kind opens the subscription manager screen and
 * logs a "home_premium" event.
 */
package app.channel

import android.view.View

import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import app.core.Analytics
import app.dialog.TextDialog
import subscription.ChannelRegistryHolder as SubscriptionStore
import com.lite.tera.iplayerbox.R

class ChannelClickListener(
    private val context: LpUserChannelInfoActivityLite,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            KIND_SUBSCRIPTION -> {
                val info = context.channelInfo
                // A channel that is already subscribed must be confirmed before unfollowing.
                // Missing channel info counts as not subscribed, so it goes straight to
                // subscribing.
                if (info != null && SubscriptionStore.isSubscribed(info.id)) {
                    val dialog = TextDialog(
                        context,
                        context.getString(R.string.t_subscribe),
                        context.getString(R.string.t_no),
                        context.getString(R.string.t_yes),
                        context.getString(R.string.t_confirm_to_unfollow)
                    )
                    // Confirming runs a ChannelInfoSupplier2 built with kind 1 on this activity.
                    dialog.onConfirm = { ChannelInfoSupplier2(context, 1)() }
                    dialog.show()
                } else {
                    // The subscribe action is reported first, then the page's own subscribed state
                    // is set.
                    context.reportSubscription(true)
                    context.setSubscribed(true)
                }
            }

            KIND_BACK -> {
                context.onBackPressed()
            }

            else -> {
                // With no channel info the manager still opens, with an empty id and the
                // "channelpage" source.
                val id = context.channelInfo?.id ?: ""
                val payload = SubsOpenParams(id, "channelpage", true)
                val intent = android.content.Intent(context, LpSubsManagerActivityLite::class.java)
                intent.putExtra("open_params", payload)
                context.startActivity(intent)
                Analytics.logEvent("home_premium", mapOf("value" to "channelpage"))
            }
        }
    }

    companion object {
        /**
         * These constants are private, so callers pass the raw numbers. Any value other than 0 or
         * 1 takes the premium path.
         */
        private const val KIND_SUBSCRIPTION = 0
        private const val KIND_BACK = 1
    }
}
