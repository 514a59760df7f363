/*
 * Bundles several actions and lookups of the share-receive screen into one Function0, with the
 * integer id chosen at construction selecting the case. Some cases read intent extras with
 * fallbacks (link id, platform, from), some start other screens (channel info, subscription
 * manager), one clears the subscription state, and one inflates the screen layout and builds its
 * binding from each required view. Callers must cast the returned Any to the type their case
 * yields; cases that only act return Unit.
 */
package app.landpage

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.channel.LpUserChannelInfoActivityLite
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R
import app.core.startActivity
import app.databinding.ListScreenBinding
import app.download.ChannelActionLambda
import kotlin.jvm.functions.Function0
import download.DownloadMoreBinding
import viewutil.ViewLookup

class ShareReceiveSupplier(
    val activity: LpShareReceiveActivityLite,
    val id: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                // A missing linkId extra yields an empty string rather than null.
                activity.intent.getStringExtra("linkId") ?: ""
            }
            1 -> {
                // The session id becomes the ChannelInfo's first field; an empty id skips the
                // launch, and the case still returns Unit.
                if (activity.sessionId.isNotEmpty()) {
                    val info = ChannelInfo(activity.sessionId, "", "", "", "", 0, activity.getPlatform())
                    activity.startActivity(
                        LpUserChannelInfoActivityLite::class.java,
                        ChannelActionLambda(info, -1, "landpage_recommend")
                    )
                }
                Unit
            }
            2 -> {
                // Clears the subscribe state; ShareReceiveClickListener runs this from the
                // unfollow dialog's confirm.
                activity.isSubscribed = false
                activity.updateSubscribeState(false)
                Unit
            }
            3 -> {
                // A missing and an empty platform extra both resolve to "quickearn": no extra
                // gives "" from orEmpty, then "quickearn" from ifEmpty.
                activity.intent.getStringExtra("platform")
                    .orEmpty()
                    .ifEmpty { "quickearn" }
            }
            // Returns -1 when the intent has no from extra; the Int comes back boxed as Any.
            4 -> activity.intent.getIntExtra("from", -1)
            5 -> {
                // Inflated with no parent, so whoever uses the returned binding must attach its
                // root to a window or container.
                val root = activity.layoutInflater.inflate(R.layout.activity_share_receive, null, false)

                // Fails on the first view the layout lacks, naming its resource
                fun missingView(parent: View, viewId: Int) =
                    NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(viewId))

                // Each lookup throws as soon as a view is missing, so the binding is built only
                // when every required view exists.
                val btnLinkReport = ViewLookup.findChildViewById(R.id.btn_link_report, root) as ImageView?
                    ?: throw missingView(root, R.id.btn_link_report)
                // The icd_view_head include is found first, and the header's children are then
                // looked up inside it rather than in root.
                val headRoot = ViewLookup.findChildViewById<View>(R.id.icd_view_head, root)
                    ?: throw missingView(root, R.id.icd_view_head)
                val layoutHot = ViewLookup.findChildViewById(R.id.layout_hot, headRoot) as FrameLayout?
                    ?: throw missingView(headRoot, R.id.layout_hot)
                val layoutRecently = ViewLookup.findChildViewById(R.id.layout_recently, headRoot) as FrameLayout?
                    ?: throw missingView(headRoot, R.id.layout_recently)
                val headLayoutTop = ViewLookup.findChildViewById(R.id.layout_top, headRoot) as FrameLayout?
                    ?: throw missingView(headRoot, R.id.layout_top)
                val layoutVipBanner = ViewLookup.findChildViewById(R.id.layout_vip_banner, headRoot) as CardView?
                    ?: throw missingView(headRoot, R.id.layout_vip_banner)
                val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, headRoot) as RecyclerView?
                    ?: throw missingView(headRoot, R.id.recycler_view)
                ViewLookup.findChildViewById(R.id.tv_popular, headRoot) as LexendTextView?
                    ?: throw missingView(headRoot, R.id.tv_popular)
                ViewLookup.findChildViewById(R.id.tv_recently, headRoot) as LexendTextView?
                    ?: throw missingView(headRoot, R.id.tv_recently)
                ViewLookup.findChildViewById(R.id.tv_unlock_features, headRoot) as LexendTextView?
                    ?: throw missingView(headRoot, R.id.tv_unlock_features)
                val tvViewall = ViewLookup.findChildViewById(R.id.tv_viewall, headRoot) as TextView?
                    ?: throw missingView(headRoot, R.id.tv_viewall)
                // The header binding requires headRoot to be a LinearLayout; the cast throws for
                // any other type.
                val icdViewHead = DownloadMoreBinding(
                    headRoot as LinearLayout, layoutHot, layoutRecently,
                    headLayoutTop, layoutVipBanner, recyclerView, tvViewall
                )

                val ivAvatar = ViewLookup.findChildViewById(R.id.iv_avatar, root) as ImageView?
                    ?: throw missingView(root, R.id.iv_avatar)
                val ivClose = ViewLookup.findChildViewById(R.id.iv_close, root) as ImageView?
                    ?: throw missingView(root, R.id.iv_close)
                val layoutNotExist = ViewLookup.findChildViewById(R.id.layout_not_exist, root) as LinearLayout?
                    ?: throw missingView(root, R.id.layout_not_exist)
                val layoutSubscribe = ViewLookup.findChildViewById(R.id.layout_subscribe, root) as FrameLayout?
                    ?: throw missingView(root, R.id.layout_subscribe)
                // Looked up under root here, while the header's layout_top above was looked up
                // under headRoot.
                val layoutTop = ViewLookup.findChildViewById(R.id.layout_top, root) as FrameLayout?
                    ?: throw missingView(root, R.id.layout_top)
                val rvContent = ViewLookup.findChildViewById(R.id.rv_content, root) as RecyclerView?
                    ?: throw missingView(root, R.id.rv_content)
                val tvEmptyContent = ViewLookup.findChildViewById(R.id.tv_empty_content, root) as TextView?
                    ?: throw missingView(root, R.id.tv_empty_content)
                val tvLinkInfo = ViewLookup.findChildViewById(R.id.tv_link_info, root) as TextView?
                    ?: throw missingView(root, R.id.tv_link_info)
                val tvName = ViewLookup.findChildViewById(R.id.tv_name, root) as TextView?
                    ?: throw missingView(root, R.id.tv_name)
                val tvSubscribe = ViewLookup.findChildViewById(R.id.tv_subscribe, root) as TextView?
                    ?: throw missingView(root, R.id.tv_subscribe)
                val tvTgurl = ViewLookup.findChildViewById(R.id.tv_tgurl, root) as TextView?
                    ?: throw missingView(root, R.id.tv_tgurl)

                // The root must be a ConstraintLayout; the assembled binding is this case's
                // result.
                ListScreenBinding(
                    root as ConstraintLayout, btnLinkReport, icdViewHead,
                    ivAvatar, ivClose, layoutNotExist, layoutSubscribe, layoutTop,
                    rvContent, tvEmptyContent, tvLinkInfo, tvName, tvSubscribe,
                    tvTgurl
                )
            }
            // Builds a LandpageSectionView over the header binding held by the activity's current
            // binding.
            6 ->
                LandpageSectionView(activity.binding.icdViewHead)
            else -> {
                // Any id outside 0 to 6 lands here; a user with no id opens the subscription
                // manager with an empty id.
                val params = SubsOpenParams(activity.user?.id ?: "", "landpage", true)
                activity.startActivity(
                    Intent(activity, LpSubsManagerActivityLite::class.java).putExtra("open_params", params)
                )
                Unit
            }
        }
    }
}
