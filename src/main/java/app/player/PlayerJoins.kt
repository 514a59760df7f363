package app.player

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.quadevik.player.app.navigation.Navigator
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ButtonBarBinding
import app.databinding.FrameWrapperBinding
import app.databinding.LabelGridBinding
import app.databinding.TabBarBinding
import app.crash.report.ReportAdapter
import app.hosts.HostConfig
import app.remoteconfig.ConfigCallback
import app.remoteconfig.RecommendLoader
import com.quadevik.player.app.widget.LpVp2TouchView
import com.quadevik.player.pcore.LpVideoPlayActivityLite
import app.core.setThrottledClickListener as setThrottled

// The names the full-screen player's files use for classes and members present under other names.

typealias TextViewsInitializer = AdjustSpeedViewFactory
typealias ClickListener = ControlClickListener
typealias LazyValue2 = Lazy<Any>
typealias CloseClickListener = PickerListener
typealias CallRegistryHolder = DelayedShowHolder
typealias GestureStateListener = VideoSizeListener
typealias PlayerCloudFile = MediaItem

/** Lazy values built by a lambda. */
object LazyValues {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}

fun setThrottledClickListener(view: View, listener: View.OnClickListener) = view.setThrottled(listener)

/** Lazy values built by one of the player's merged factories. */
object LazyFactory {
    @JvmStatic
    fun create(initializer: Function0<*>): Lazy<Any> = lazy { initializer()!! }
}

val TabBarBinding.root get() = rootView
val ButtonBarBinding.root get() = rootView
val ButtonBarBinding.vPanel get() = leftButton
val ButtonBarBinding.flContent get() = rightButton
val FrameWrapperBinding.flContent get() = inner
val LabelGridBinding.panel get() = row
val ReportAdapter.root get() = first

fun LpVp2TouchView.setInterceptEventCall(call: (Any?) -> Any?) {
    interceptEventCall = { call(it) == true }
}

/** The playlist's source file, its address and cover. */
val MediaItem.cloudSource get() = fileInfo
val MediaItem.url get() = path
val MediaItem.thumbnail get() = fileInfo?.thumbnail ?: ""
val MediaItem.adRequest get() = cover
val MediaItem.sourceType get() = kind

val ItemViewHolder.binding get() = itemBinding

var PlaylistAdapter.currentIndex: Int
    get() = selectedPosition
    set(value) { selectedPosition = value }
var PlaylistAdapter.itemBgRes: Int
    get() = highlightBackground
    set(value) { highlightBackground = value }

fun PlaylistAdapter.updateFile(list: List<Any?>, notify: Boolean) = setItems(list, notify)

fun ConfigCallback.onItemsLoaded(items: List<MediaItem>) = onResult(items)

fun HostConfig.getDefaultHost(platform: String) = hostsFor(platform)

fun RecommendLoader.loadMore(uid: String, page: Int, pageSize: Int, first: Boolean) =
    requestUsers(uid, page, pageSize, first)

val LitePlayer.isActive get() = isActive()

/** The speed label's click in the full-screen player opens the speed panel for the orientation. */
fun PlaybackSpeedPanel.updateLandscape(landscape: Boolean) = show(landscape)

fun LpVideoPlayActivityLite.getHandler() = handler
fun LpVideoPlayActivityLite.getPlaylistController() = playlistController

fun Navigator.openSubscription(activity: Activity, params: SubsOpenParams) =
    activity.startActivity(Intent(activity, LpSubsManagerActivityLite::class.java).putExtra("open_params", params))

/** The report page for the playing file. */
fun Navigator.openReport(activity: Activity, media: MediaItem) = media.cover?.let {
    navigate(activity, it.ownerId, it.fileId, it.linkId, "FILE", "playpage", media.platform)
}

/** The play-URL resolver (ActionHandler kind 3's payload) and the callback its URL goes to. */
typealias PlaylistComposeView = androidx.compose.ui.platform.u14cf

/** The resolver's names: a file's host is its platform, its cover's name the owner's uid. */
val BaseFileItem.host get() = platform
val BaseFileItem.url get() = path
val AdRequest2.name get() = ownerId
