/*
 * Binds download items to rows inflated from item_dl_list2, showing a thumbnail, the name and the
 * formatted size. Binding also attaches throttled click actions to the more icon and to the whole
 * row. Row creation checks each required child view in turn and throws, naming the first one that
 * is missing. While an item's size is unknown, binding starts a Glide load whose target writes the
 * width and height back onto the item.
 */
package app.download

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lite.tera.iplayerbox.R
import entity.DownloadItem
import ui.BaseListAdapter
import app.core.loadImage
import app.core.formatFileSize
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import viewutil.ViewLookup

class DownloadListAdapter2 : BaseListAdapter(){
    @JvmField var listener: CallbackFunction? = null
    @JvmField var actionListener: ui.FileActionListener? = null
    /**
     * Both names delegate to the fields above, so a write through either name changes the same
     * storage.
     */
    var clickCallback by ::listener
    var itemListener by ::actionListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DownloadItemViewHolder
        val dlItem = getItem(position) as DownloadItem? ?: return
        val binding = viewHolder.binding

        val iconView = binding.ᔢ as ImageView
        val ctx = iconView.context

        // Pre-load the image once to learn its dimensions if not yet known
        if (dlItem.width <= 0 && dlItem.height <= 0) {
            // The size probe falls back from the thumb to the remote url, while the shown icon
            // falls back to the local path.
            val previewSrc = dlItem.thumb.ifEmpty { dlItem.url }
            // Mode 0 stores the intrinsic size on the item, so later binds skip this load once
            // either dimension is positive.
            Glide.with(ctx).load(previewSrc).into(ImageLoadTarget(dlItem, 0))
        }

        val thumbnailSrc = dlItem.thumb.ifEmpty { dlItem.path }
        iconView.loadImage(thumbnailSrc, R.mipmap.ic_common_video, false, 4.0f)

        (binding.က as TextView).text = dlItem.name
        (binding.ѯ as TextView).text = formatFileSize(dlItem.size, "#.0")
        val moreView = binding.Գ as ImageView
        // Both actions capture the bind-time position. Rebinding after a removal is what keeps
        // that position current.
        moreView.setThrottledClickListener(ItemClickAction(this, dlItem, position))
        val rootLayout = binding.ℑ as ConstraintLayout
        rootLayout.setThrottledClickListener(ItemClickAction(this, position, dlItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val infl = parent.getLayoutInflater().inflate(R.layout.item_dl_list2, parent, false)
        // missingId advances before each lookup, so at the throw it holds the first view not
        // found. Example: tv_desc when the icon and more views exist but the description does not.
        var missingId = R.id.iv_icon
        val itemView = ViewLookup.findChildViewById(R.id.iv_icon, infl) as ImageView?
        if (itemView != null) {
            missingId = R.id.iv_more
            val itemView2 = ViewLookup.findChildViewById(R.id.iv_more, infl) as ImageView?
            if (itemView2 != null) {
                missingId = R.id.tv_desc
                val itemView3 = ViewLookup.findChildViewById(R.id.tv_desc, infl) as TextView?
                if (itemView3 != null) {
                    missingId = R.id.tv_name
                    val itemView4 = ViewLookup.findChildViewById(R.id.tv_name, infl) as TextView?
                    if (itemView4 != null) {
                        val itemBinding = com.google.firebase.messaging.u15c4_2(infl as ConstraintLayout,
                                itemView, itemView2, itemView3, itemView4)
                        return DownloadItemViewHolder(itemBinding)
                    }
                }
            }
        }
        val resourceName = infl.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
