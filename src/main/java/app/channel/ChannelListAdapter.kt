/*
 * Turns a list of channel entities into rows that show a circular avatar, a badge image and a
 * name. onCreateViewHolder inflates item_channel, finds its three child views and bundles them
 * with the root into a MultiBinding. onBindViewHolder reads those views back from the binding's
 * first, second and third slots, so both methods must use the same slot order. A tap on a row goes
 * through a throttled ClickListener that carries this adapter, the position, the channel and kind
 * 2.
 */
package app.channel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import app.home.ClickListener
import imageload.ImageRequests
import options.ImageOptions
import com.quadevik.player.app.db.entity.UserChannelEntity as ChannelItem
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleTransform
import app.viewbinding.MultiBinding
import viewutil.ViewLookup
import com.bumptech.glide.Glide
import com.lite.tera.iplayerbox.R
import ui.BaseListAdapter

class ChannelListAdapter : BaseListAdapter() {
    /** Hears a channel row's click (ClickListener kind 2). */
    var listener: OnChannelClick? = null

    /**
     * A single-method interface, so a lambda can be passed wherever an OnChannelClick is expected.
     */
    fun interface OnChannelClick {
        fun onAction(position: Int, channel: ChannelItem)
    }


    /**
     * The lookups are nested, so the first missing view stops the search and missingId names it.
     * For example, if iv_content is found but iv_sub is not, the exception reports iv_sub.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.item_channel, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_content
        val ivContent = ViewLookup.findChildViewById(R.id.iv_content, view) as ImageView?
        if (ivContent != null) {
            missingId = R.id.iv_sub
            val ivSub = ViewLookup.findChildViewById(R.id.iv_sub, view) as ImageView?
            if (ivSub != null) {
                missingId = R.id.tv_name
                val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                if (tvName != null) {
                    // The slot order ivContent, ivSub, tvName must match firstView, secondView,
                    // thirdView in onBindViewHolder. The layout's root must be a LinearLayout, or
                    // this cast fails.
                    return ChannelViewHolder(MultiBinding(8, view as LinearLayout, ivContent, ivSub, tvName))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item at the position binds nothing. The holder then keeps whatever content it showed
     * before. The badge is visible only when subFlag is nonzero. The avatar shows
     * ic_channel_def_portrait until it loads and is then cropped to a circle.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getItem(position) as ChannelItem?)?.let { channel ->
            val binding = (holder as ChannelViewHolder).binding
            (binding.secondView as ImageView).visibility = if (channel.subFlag != 0) View.VISIBLE else View.GONE
            (Glide.with((binding.firstView as ImageView).context) as ImageRequests).load(channel.avatar).applyOptions(
                    (ImageOptions().placeholder(R.mipmap.ic_channel_def_portrait) as ImageOptions).transform(CircleTransform()))
                    .into(binding.firstView as ImageView)
            (binding.thirdView as TextView).text = channel.name
            (binding.root as LinearLayout).setThrottledClickListener(ClickListener(this, position, channel, 2))
        }
    }
}
