/*
 * Supplies one value per kind for the channel info activity. Kinds 0, 2, 3 and 5 read intent
 * extras. Kind 1 clears subscription through the activity and returns Unit. Kind 4 inflates
 * activity_channel_info and builds its binding. Any other kind builds a ChannelPageState from the
 * channel name and the activity's mvpPresenter, so that presenter must be a ChannelFilePresenter
 * or the cast throws.
 */
package app.channel

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.DirInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import app.databinding.ImageRowBinding as ActivityChannelInfoBinding
import viewutil.ViewLookup
import com.lite.tera.iplayerbox.R

/**
 * Lazy values for [LpUserChannelInfoActivityLite], chosen by [kind]:
 * intent extras, the view binding and the page state.
 */
class ChannelInfoSupplier2(
    val activity: LpUserChannelInfoActivityLite,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // The link id is cleared on the channel passed in.
            0 -> activity.intent.getParcelableExtra<ChannelInfo>("channel_info")?.also { it.linkId = "" }
            // reportSubscription(false) runs before setSubscribed(false). The caller receives
            // Unit, not a state value.
            1 -> {
                activity.reportSubscription(false)
                activity.setSubscribed(false)
                Unit
            }
            // Gives -1 when the intent has no tab_idx extra.
            2 -> activity.intent.getIntExtra("tab_idx", -1)
            // Gives null when the intent has no dir_info extra.
            3 -> activity.intent.getParcelableExtra<DirInfo>("dir_info")
            4 -> {
                // Inflated with a null parent and attachToRoot false. The root is later cast to
                // FrameLayout, so the layout root must be one.
                val view: View = activity.layoutInflater.inflate(R.layout.activity_channel_info, null, false)
                // Id of the view being looked up, reported if it is missing.
                var missingId = R.id.all_container
                val allContainer = ViewLookup.findChildViewById(R.id.all_container, view) as FrameLayout?
                if (allContainer != null) {
                    // missingId is advanced before each lookup, so a null result leaves it naming
                    // the view that failed. For example, if iv_vip is absent, the chain falls
                    // through with missingId equal to R.id.iv_vip.
                    missingId = R.id.iv_back
                    val ivBack = ViewLookup.findChildViewById(R.id.iv_back, view) as ImageView?
                    if (ivBack != null) {
                        missingId = R.id.iv_vip
                        val ivVip = ViewLookup.findChildViewById(R.id.iv_vip, view) as ImageView?
                        if (ivVip != null) {
                            missingId = R.id.layout_not_exist
                            val layoutNotExist = ViewLookup.findChildViewById(R.id.layout_not_exist, view) as LinearLayout?
                            if (layoutNotExist != null) {
                                missingId = R.id.layout_title
                                val layoutTitle = ViewLookup.findChildViewById(R.id.layout_title, view) as FrameLayout?
                                if (layoutTitle != null) {
                                    missingId = R.id.tv_sr_link
                                    val tvSrLink = ViewLookup.findChildViewById(R.id.tv_sr_link, view) as TextView?
                                    if (tvSrLink != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                                        if (tvTitle != null) {
                                            // Reached only when all seven lookups return non-null.
                                            // The root comes first, then the views in the order
                                            // they were looked up.
                                            return ActivityChannelInfoBinding(
                                                view as FrameLayout,
                                                allContainer,
                                                ivBack,
                                                ivVip,
                                                layoutNotExist,
                                                layoutTitle,
                                                tvSrLink,
                                                tvTitle,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup falls through the nested ifs to here. getResourceName turns
                // the stored id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // A missing from extra becomes an empty string rather than null.
            5 -> activity.intent.getStringExtra("from").orEmpty()
            else -> ChannelPageState(
                activity,
                activity.channelInfo?.channelName.orEmpty(),
                activity.mvpPresenter as ChannelFilePresenter,
            )
        }
    }
}
