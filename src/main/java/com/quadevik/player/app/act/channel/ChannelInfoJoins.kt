package com.quadevik.player.app.act.channel

import android.content.Context
import android.widget.ImageView
import app.core.Analytics
import app.hosts.HostConfig
import app.landpage.ShareFileAdapter
import app.channel.ChannelVideoAdapter
import app.player.AdRequest2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.quadevik.player.app.base.BaseMvpActivity
import githu.ab12.scroller.HTSuperScrollerLayout
import ui.BaseListAdapter

// The names the channel page uses for present classes and members.

/** Glide's entry under the name the page imports as u430_2. */
object ChannelGlide {
    fun а(context: Context) = this
    fun ᾳ(context: Context) = Glide.with(context)
    fun Ὼ(context: Context) = Glide.with(context)
}

fun <T> RequestBuilder<T>.ᚠ(options: BaseRequestOptions<*>) = apply(options)
fun <T> RequestBuilder<T>.ߘ(view: ImageView) = into(view)

/** The window is made edge to edge in BaseMvpActivity.onCreate already. */
fun BaseMvpActivity<*, *, *>.initWindow() {}

val HostConfig.channelPlacement get() = remoteHostSetting
fun Analytics.logEventLazily(name: String, params: Any?) = logEvent(name, params)

var AdRequest2.pos by AdRequest2::scene
var AdRequest2.uid by AdRequest2::ownerId
fun AdRequest2.setSourceId(linkId: String) = setFileOrLink(linkId)
fun AdRequest2.setSourceBusinessId(platform: String) = setPlatform(platform)

/** io.bidmachine…u1bc7_2 kind 12 has no body in the tree; the scroller pins stick_View by itself. */
fun HTSuperScrollerLayout.setOnStickyChangeListener(listener: io.bidmachine.media3.exoplayer.source.u1bc7_2) =
    setOnStickyChangeListener(null as HTSuperScrollerLayout.OnStickyChangeListener?)

var BaseListAdapter.groupClickListener: Any?
    get() = (this as? ShareFileAdapter)?.groupClickListener ?: (this as? ChannelVideoAdapter)?.groupClickListener
    set(value) {
        (this as? ShareFileAdapter)?.groupClickListener = value
        (this as? ChannelVideoAdapter)?.groupClickListener = value
    }
