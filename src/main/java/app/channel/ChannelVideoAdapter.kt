/*
 * Binds channel files to list rows. Each row shows the file's display name and a cover thumbnail
 * loaded with Glide. Taps on the row and on its more button go to clickListener. Binding the last
 * row calls onLoadMore, which is how the list asks for its next page. View holders come from
 * item_channel_video and fail fast if that layout lacks a required view.
 */
package app.channel

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.u19a0_2
import com.quadevik.player.app.core.CoverTransformation
import com.quadevik.player.app.core.layoutInflater
import app.core.setThrottledClickListener
import com.quadevik.player.app.glide.GlideRequests
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.image.ImageLoadCallback
import viewutil.ViewLookup
import ui.BaseListAdapter
import com.lite.tera.iplayerbox.R

class ChannelVideoAdapter : BaseListAdapter() {

    var clickListener: FileCallbackDispatcher? = null
    var onLoadMore: SwitchCallable? = null
    /**
     * itemCallback and openCallback delegate to clickListener and onLoadMore. Setting either name
     * changes the same property.
     */
    var itemCallback by this::clickListener
    var openCallback by this::onLoadMore
    /**
     * groupClickListener is not used anywhere in this adapter.
     */
    var groupClickListener: Any? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ChannelVideoHolder
        // Rows whose item is not a CouldFile, or that lack file_meta, return before binding. They
        // keep whatever the reused holder showed.
        val file = getItem(position) as CouldFile? ?: return
        val meta = file.file_meta ?: return

        (h.binding.Ἦ as ConstraintLayout).setThrottledClickListener {
            // Each click lambda captures the file and the position from bind time.
            clickListener?.onClickFile(file, position)
        }
        (h.binding.ᵍ as ImageView).setThrottledClickListener {
            clickListener?.onClickLongClick(file, position)
        }
        (h.binding.ᯇ as TextView).text = meta.display_name
        file.isViolation()
        val ivCover = h.binding.а as ImageView
        // ImageLoadCallback kind 2 is handed to the cover load listener below.
        val loadCallback = ImageLoadCallback(2)
        val context = ivCover.context
        val width = file.width
        // Without a known size the thumbnail is also loaded into a target bound to the file
        if (width <= 0 && file.height <= 0) {
            // FileSizeTarget kind 0 receives this extra load for the file.
            val sizeRequest = (Glide.with(context) as GlideRequests).load(file.file_meta?.thumbnail)
            sizeRequest.into(FileSizeTarget(file, 0))
        }
        val url = file.file_meta?.thumbnail
        // The cover transformation reports through a CoverSizeCallback bound to this adapter and
        // the file.
        val options = RequestOptions().transform(CoverTransformation(CoverSizeCallback(this, file, 0)))
        val listener = CoverLoadListener(0, loadCallback)
        (Glide.with(ivCover.context) as GlideRequests)
            .load(url)
            .ᐋ(listener)
            .apply(options)
            .ߌ()
            .into(ivCover)
        // Only the last row triggers loading. For example, with 20 items, binding position 19
        // calls onLoadMore.
        if (position >= itemCount - 1) {
            onLoadMore?.invoke()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_channel_video, parent, false)
        // missingId follows the check order card_cover, iv_cover, iv_more, tv_name, so the error
        // names the first absent view. card_cover is only checked and is not kept in the binding.
        var missingId = R.id.card_cover
        if ((ViewLookup.findChildViewById(R.id.card_cover, view) as CardView?) != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewLookup.findChildViewById(R.id.iv_cover, view) as ImageView?
            if (ivCover != null) {
                missingId = R.id.iv_more
                val ivMore = ViewLookup.findChildViewById(R.id.iv_more, view) as ImageView?
                if (ivMore != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                    if (tvName != null) {
                        return ChannelVideoHolder(
                            u19a0_2(
                                view as ConstraintLayout,
                                ivCover,
                                ivMore,
                                tvName
                            )
                        )
                    }
                }
            }
        }
        // Reached only when a required view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /** A row opens through the page's click handler, with this list's files as the playlist. */
    private fun FileCallbackDispatcher.onClickFile(file: CouldFile, position: Int) =
        owner.clickHandler?.invoke(file, position, items.orEmpty().filterIsInstance<CouldFile>())
    /**
     * The more button calls the dispatcher itself with the file and its position.
     */
    private fun FileCallbackDispatcher.onClickLongClick(file: CouldFile, position: Int) = invoke(file, position)
}
