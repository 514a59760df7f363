/*
 * Lists the user's videos with a footer row appended after the last entry. The footer wraps the
 * view held by the EmptyStateController and moves it into a fresh container whenever one is
 * created. Video rows are inflated, checked for every required child and wrapped in a HideTask
 * holder. Binding loads a rounded thumbnail with Glide, adjusts the image margin when the title is
 * wide, builds a duration, size and date subtitle, and attaches throttled click listeners to the
 * row and its more button.
 */
package app.home

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Analytics
import app.core.dpToPx
import app.core.formatDate
import app.core.formatDuration
import app.core.formatFileSize
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import app.data.VideoEntity
import app.databinding.ViewItemHomeVideoBinding
import app.download.ResultHandler
import viewutil.ViewLookup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lite.tera.iplayerbox.R
import ui.BaseListAdapter
import com.quadevik.player.app.home.SpeedOption

class VideoListAdapter(
    val footerView: EmptyStateController
) : BaseListAdapter() {

    val typeVideo = 1
    val typeFooter = 3
    var listener: ResultHandler? = null
    var onItemClick: ((Int, Any?) -> Unit)? = null
    var onItemAction: ((Int, Any?) -> Unit)? = null

    // The last position holds the footer
    override fun getItemCount(): Int {
        // With 5 videos this returns 6, and position 5 is the footer.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so it is typeFooter even when the list holds no
        // videos.
        return if (position == itemCount - 1) typeFooter else typeVideo
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == typeFooter) {
            // The footer view is a single shared instance, and a view can have only one parent, so
            // it is detached from any earlier container before it is added to the new one.
            val old = footerView.emptyBinding.value.root.parent
            if (old != null) {
                (old as ViewGroup).removeView(footerView.emptyBinding.value.root)
            }
            val layout = parent.getLayoutInflater()
                .inflate(R.layout.item_main_head_container, parent, false) as FrameLayout
            layout.addView(
                footerView.emptyBinding.value.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            HeaderViewHolder(layout).apply {
                // The footer holder is never recycled, so the shared view is not rebound into
                // another position.
                setIsRecyclable(false)
            }
        } else {
            // The video row needs six children; the lookups nest so that the first missing one is
            // the one reported.
            val view = parent.getLayoutInflater().inflate(R.layout.view_item_home_video, parent, false)
            // Id of the first required child view that is missing
            var missingId = R.id.iv_mask
            val ivMask = ViewLookup.findChildViewById<View>(R.id.iv_mask, view)
            if (ivMask != null) {
                missingId = R.id.iv_more
                val ivMore = ViewLookup.findChildViewById(R.id.iv_more, view) as ImageView?
                if (ivMore != null) {
                    missingId = R.id.iv_play
                    val ivPlay = ViewLookup.findChildViewById(R.id.iv_play, view) as ImageView?
                    if (ivPlay != null) {
                        missingId = R.id.iv_video
                        val ivVideo = ViewLookup.findChildViewById(R.id.iv_video, view) as ImageView?
                        if (ivVideo != null) {
                            missingId = R.id.tv_desc
                            val tvDesc = ViewLookup.findChildViewById(R.id.tv_desc, view) as TextView?
                            if (tvDesc != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                                if (tvName != null) {
                                    val binding = ViewItemHomeVideoBinding(
                                        view as ConstraintLayout, ivMask, ivMore, ivPlay, ivVideo, tvDesc, tvName
                                    )
                                    return HideTask(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed, with missingId naming the first child that was
            // not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has no entity, so binding stops at once for it.
        if (getItemViewType(position) == typeFooter) return

        // A missing entity leaves the recycled row showing whatever it held before.
        var itemObj = getItem(position) as VideoEntity? ?: return
        val binding = (holder as HideTask).binding
        (binding.ivPlay as ImageView).visibility = View.GONE

        val ivVideo: ImageView = binding.ivVideo as ImageView
        val ivPlay: ImageView = binding.ivPlay as ImageView

        val opt = RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners((4.0f * Analytics.density + 0.5f).toInt())
            )
        Glide.with(ivVideo.context)
            .load(itemObj.url)
            .placeholder(R.mipmap.ic_common_video)
            .error(R.mipmap.ic_common_video)
            .listener(SpeedOption(ivPlay, 0))
            .apply(opt)
            .into(ivVideo)

        val content = itemObj.title
        val title = binding.tvName as TextView
        title.text = content
        val lp = ivVideo.layoutParams as ViewGroup.MarginLayoutParams
        val pp: Paint = title.paint
        // The paint is set to the view's text size first so that the measured width matches what
        // the title will draw.
        pp.setTextSize(title.getTextSize())
        // A title wider than the screen width minus 152 dp gives the image a 6 dp bottom margin;
        // otherwise the margin is reset to 0, which clears any value left from a previous bind.
        if (pp.measureText(title.text.toString()) > Analytics.screenWidth - dpToPx(152)) {
            lp.bottomMargin = dpToPx(6)
        } else {
            lp.bottomMargin = 0
        }
        ivVideo.setLayoutParams(lp)

        // The subtitle joins duration, file size with one decimal and date in yyyy/MM/dd format.
        val sub = formatDuration(true, itemObj.duration) + " · " + formatFileSize(itemObj.size, "#.0") + "  · " + formatDate(itemObj.date, "yyyy/MM/dd")
        val tvDesc = binding.tvDesc as TextView
        tvDesc.text = sub

        val root = binding.root as ConstraintLayout
        // The row click carries position then item.
        root.setThrottledClickListener(ItemClickListener(this, position, itemObj))

        val ivMore = binding.ivMore as ImageView
        // The more button passes the same values in the opposite order, so a different
        // ItemClickListener constructor handles it.
        ivMore.setThrottledClickListener(ItemClickListener(this, itemObj, position))
    }

    fun getVideoCount(): Int {
        // Counts only the videos, leaving out the footer that getItemCount adds.
        return super.getItemCount()
    }
}
