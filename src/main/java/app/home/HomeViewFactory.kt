/*
 * Builds one home-screen part for HomeFragment, chosen by position. Position 0 inflates
 * fragment_home and checks its required views one at a time. It returns a CardPageBinding that
 * nests the channel-row and history-row bindings, or throws a NullPointerException naming the
 * first missing id. Positions 1 to 3 create the video list adapter, the empty-state controller and
 * the top-menu controller from the fragment's members. Any other position starts the system video
 * picker and returns Unit.
 */
package app.home

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.toggle.ToggleBinding
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R
import githu.ab12.scroller.HTSuperScrollerLayout
import app.ui.action.ActionBinding
import app.databinding.CardPageBinding
import viewutil.ViewLookup

class HomeViewFactory(val target: HomeFragment, val position: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (position) {
            0 -> {
                // The layout is inflated without a parent and is not attached; the returned
                // binding holds its root.
                val layout = target.layoutInflater.inflate(R.layout.fragment_home, null, false)
                // missingId always holds the id being looked up, so each throw against layout
                // names the view that failed.
                var missingId = R.id.ad_container
                val adContainer = ViewLookup.findChildViewById(R.id.ad_container, layout) as FrameLayout?
                if (adContainer != null) {
                    missingId = R.id.iv_h5
                    val ivH5 = ViewLookup.findChildViewById(R.id.iv_h5, layout) as ImageView?
                    if (ivH5 != null) {
                        missingId = R.id.iv_import
                        val ivImport = ViewLookup.findChildViewById(R.id.iv_import, layout) as ImageView?
                        if (ivImport != null) {
                            missingId = R.id.iv_setting
                            val ivSetting = ViewLookup.findChildViewById(R.id.iv_setting, layout) as ImageView?
                            if (ivSetting != null) {
                                missingId = R.id.iv_vip
                                val ivVip = ViewLookup.findChildViewById(R.id.iv_vip, layout) as ImageView?
                                if (ivVip != null) {
                                    missingId = R.id.layout_channel
                                    // The channel and history rows are fetched as plain views, and
                                    // their own children are then searched inside them.
                                    val channelView = ViewLookup.findChildViewById(R.id.layout_channel, layout) as View?
                                    if (channelView != null) {
                                        // Ids missing inside the included channel and history layouts are reported against those layouts.
                                        var childMissingId = R.id.rv_channel
                                        // childMissingId tracks ids inside the channel row, and
                                        // the throw below resolves the name through that row's
                                        // resources.
                                        val rvChannel = ViewLookup.findChildViewById(R.id.rv_channel, channelView) as RecyclerView?
                                        if (rvChannel != null) {
                                            childMissingId = R.id.tv_viewall
                                            val channelViewAll = ViewLookup.findChildViewById(R.id.tv_viewall, channelView) as TextView?
                                            if (channelViewAll != null) {
                                                // The channel-row binding needs its root to be a
                                                // ConstraintLayout holding rv_channel and
                                                // tv_viewall.
                                                val channelBinding = ToggleBinding(
                                                    channelView as ConstraintLayout, rvChannel, channelViewAll
                                                )
                                                missingId = R.id.layout_history
                                                val historyView = ViewLookup.findChildViewById(R.id.layout_history, layout) as View?
                                                if (historyView != null) {
                                                    // The history-row lookups do not update a tracker of
                                                    // their own; they rely on childMissingId as the
                                                    // channel search left it.
                                                    val rvHistory = ViewLookup.findChildViewById(R.id.rv_history, historyView) as RecyclerView?
                                                    if (rvHistory != null) {
                                                        val historyViewAll = ViewLookup.findChildViewById(R.id.tv_viewall, historyView) as TextView?
                                                        if (historyViewAll != null) {
                                                            val historyBinding = ActionBinding(
                                                                historyView as ConstraintLayout, rvHistory, historyViewAll
                                                            )
                                                            missingId = R.id.layout_vip_banner
                                                            val vipBanner = ViewLookup.findChildViewById(R.id.layout_vip_banner, layout) as CardView?
                                                            if (vipBanner != null) {
                                                                missingId = R.id.lite_menu_container
                                                                val menuContainer = ViewLookup.findChildViewById(R.id.lite_menu_container, layout) as FrameLayout?
                                                                if (menuContainer != null) {
                                                                    missingId = R.id.rv_content
                                                                    val rvContent = ViewLookup.findChildViewById(R.id.rv_content, layout) as RecyclerView?
                                                                    if (rvContent != null) {
                                                                        missingId = R.id.scroll_view
                                                                        // scroll_view and tv_unlock_features only have to
                                                                        // exist; neither is passed into CardPageBinding.
                                                                        if (ViewLookup.findChildViewById(R.id.scroll_view, layout) as HTSuperScrollerLayout? != null) {
                                                                            missingId = R.id.tv_unlock_features
                                                                            if (ViewLookup.findChildViewById(R.id.tv_unlock_features, layout) as LexendTextView? != null) {
                                                                                // Reached only when every lookup above succeeded, so
                                                                                // all eleven arguments are non-null.
                                                                                return CardPageBinding(
                                                                                    layout as ConstraintLayout, adContainer, ivH5, ivImport,
                                                                                    ivSetting, ivVip, channelBinding, historyBinding,
                                                                                    vipBanner, menuContainer, rvContent
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when layout_vip_banner,
                                                            // lite_menu_container, rv_content, scroll_view or
                                                            // tv_unlock_features is missing; missingId says
                                                            // which one.
                                                            throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(missingId)}")
                                                        }
                                                    } else {
                                                        // A missing rv_history is recorded here, while a
                                                        // missing tv_viewall in the history row keeps the
                                                        // tv_viewall value left by the channel search.
                                                        childMissingId = R.id.rv_history
                                                    }
                                                    // Example: if the history row lacks rv_history, the
                                                    // message names rv_history, resolved through the
                                                    // history row's resources.
                                                    throw NullPointerException("Missing required view with ID: ${historyView.resources.getResourceName(childMissingId)}")
                                                }
                                                // Reached only when layout_history itself is absent
                                                // from the page.
                                                throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(missingId)}")
                                            }
                                        }
                                        // Reached when rv_channel or tv_viewall is missing inside
                                        // the channel row.
                                        throw NullPointerException("Missing required view with ID: ${channelView.resources.getResourceName(childMissingId)}")
                                    }
                                }
                            }
                        }
                    }
                }
                // Covers a missing ad_container, iv_h5, iv_import, iv_setting, iv_vip or
                // layout_channel.
                throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(missingId)}")
            }
            // Positions 1 to 3 inflate nothing here; they wrap members the fragment already holds.
            1 -> VideoListAdapter(target.importer)
            2 -> EmptyStateController(target)
            3 -> TopMenuController(
                target,
                target.binding.liteMenuContainer,
                target.binding
            )
            else -> {
                Intent("android.intent.action.PICK").apply {
                    setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
                    target.startActivityForResult(this, 100)
                }
                // Unit is returned because the Intent is used only to start the picker.
                Unit
            }
        }
    }
}
