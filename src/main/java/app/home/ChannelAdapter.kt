/*
 * Shows UserChannelEntity items as cells. onCreateViewHolder inflates item_main_channel and
 * gathers its three required children into a binding, throwing if one is absent. onBindViewHolder
 * loads the avatar with Glide as a circle crop over a placeholder, sets the name and shows the sub
 * icon when sub is nonzero. It then sizes and pads the cell by its position and attaches a
 * throttled click listener that carries the adapter, position and channel.
 */
package app.home

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as uaf9_2
import com.lite.tera.iplayerbox.R
import app.core.dpToPx
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import clicks.ItemClickListener
import com.quadevik.player.app.db.entity.UserChannelEntity
import imageload.ImageRequests
import options.ImageOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop as ImageTransformation
import app.databinding.ItemMainChannelBinding
import ui.BaseListAdapter
import viewutil.ViewLookup
import app.channel.getLayoutInflater
import app.channel.withOptions

class ChannelAdapter : BaseListAdapter() {
    var onItemClick: ItemClickListener? = null


    override fun onBindViewHolder(p0: uaf9_2, position: Int) {
        val holder = p0 as PlaceholderViewHolder
            // A null item returns early, so no image load, text or click listener is set for that
            // position.
            val channel = getItem(position) as UserChannelEntity? ?: return
        val binding = holder.binding
            (com.bumptech.glide.Glide.with(binding.avatar.context) as ImageRequests)
                .load(channel.avatar)
                .withOptions(
                    (ImageOptions()
                        .placeholder(R.mipmap.ic_channel_def_portrait) as ImageOptions).transform(ImageTransformation())
                )
                .into(binding.avatar)
        binding.nameText.text = channel.name
        val sub = channel.sub
        val ql = binding.subIcon
        var tempVal = 0
        // 0 is View.VISIBLE and 8 is View.GONE, so sub == 0 hides the icon and any other value
        // shows it.
        if (sub != 0) {
            tempVal = 0
        }else{
            tempVal = 8
        }
        ql.setVisibility(tempVal)

        // The first and last cells are wider and carry the outer padding.
        if (position == 0) {
            val root = binding.root
            val params = root.getLayoutParams()
            val byXpl = dpToPx(98)
            // Layout params are written back only when the width differs, which avoids a layout
            // request on a recycled cell that already has the right size.
            if (params.width != byXpl) {
                params.width = byXpl
                root.setLayoutParams(params)
            }
            // Example: the first cell is 98dp wide with 20dp before and 6dp after, and middle
            // cells are 84dp with 6dp each side, so two neighbouring cells are 12dp apart.
            binding.root.setPadding(dpToPx(20), 0, dpToPx(6), 0)
        } else if (position == itemCount - 1) {
            val root2 = binding.root
            val params2 = root2.getLayoutParams()
            val byXpl2 = dpToPx(98)
            if (params2.width != byXpl2) {
                params2.width = byXpl2
                root2.setLayoutParams(params2)
            }
            binding.root.setPadding(dpToPx(6), 0, dpToPx(20), 0)
        } else {
            val root3 = binding.root
            val params3 = root3.getLayoutParams()
            val byXpl3 = dpToPx(84)
            if (params3.width != byXpl3) {
                params3.width = byXpl3
                root3.setLayoutParams(params3)
            }
            binding.root.setPadding(dpToPx(6), 0, dpToPx(6), 0)
        }
        // The listener is built with the position as it was at bind time.
        binding.root.setThrottledClickListener(ClickListener(this, position, channel, 0))
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): uaf9_2 {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        val view = getLayoutInflater(p0).inflate(R.layout.item_main_channel, p0, false)
        // missingId is set before each lookup, so the exception names the first child not found,
        // for example iv_sub when iv_content exists but iv_sub does not.
        var missingId = R.id.iv_content
        val contentView = ViewLookup.findChildViewById(R.id.iv_content, view) as ImageView?
        if (contentView != null) {
            missingId = R.id.iv_sub
            val subView = ViewLookup.findChildViewById(R.id.iv_sub, view) as ImageView?
            if (subView != null) {
                missingId = R.id.tv_text
                val textView = ViewLookup.findChildViewById(R.id.tv_text, view) as TextView?
                if (textView != null) {
                    // The root must be a FrameLayout; any other root type fails this cast.
                    return PlaceholderViewHolder(ItemMainChannelBinding(view as FrameLayout, contentView, subView, textView))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }


}
