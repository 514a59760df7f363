package navigation

import android.app.Activity
import app.core.startActivity
import app.download.ChannelActionLambda
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite

/** Opens the channel page of [ChannelInfo] on its default tab; [from] names the entry for the page's events. */
object ChannelNavigator {
    fun openChannelInfo(activity: Activity, info: ChannelInfo, from: String) =
        activity.startActivity(LpUserChannelInfoActivityLite::class.java, ChannelActionLambda(info, -1, from))

    fun start(activity: Activity, info: ChannelInfo, from: String) = openChannelInfo(activity, info, from)
}
