/*
 * Adapter for a swipe-menu list of privacy-space media files. Each row is inflated from a layout,
 * and its child views are looked up in a fixed order and stored in a binding held by a
 * VideoViewHolder. Binding a row loads the item's thumbnail with Glide, fills in the name and a
 * details line, and adjusts the thumbnail margin for long names. It also attaches throttled click
 * listeners, built with this adapter, the position and the item, to the row content, the more
 * button and the remove button.
 */
package app.privacy.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quadevik.player.app.core.ScreenInfo
import app.core.dpToPx
import app.core.formatDate
import app.core.formatDuration
import app.core.formatFileSize
import com.quadevik.player.app.core.layoutInflater
import app.core.setThrottledClickListener
import com.quadevik.player.app.home.SpeedOption
import viewutil.ViewLookup
import com.quadevik.player.app.widget.SwipeMenuLayout
import ui.BaseListAdapter
import com.lite.tera.iplayerbox.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.uea1_2
import entity.FileEntity
import glideapp.GlideRequests

class PrivacyVideoAdapter : BaseListAdapter() {
    @JvmField
    var primaryHelper: PrivacyEntityAction? = null
    @JvmField
    var secondaryHelper: PrivacyEntityAction? = null
    /** Opens a row. */
    @JvmField
    var icon: ((FileEntity, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = parent.layoutInflater.inflate(R.layout.view_item_privacy_video, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.iv_mask
        // Each lookup runs only after the previous view was found, and missingId is moved on just
        // before each one, so a failure always reports the first absent id in this order.
        val ivMask = ViewLookup.findChildViewById(R.id.iv_mask, view) as View?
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
                        missingId = R.id.layout_content
                        val layoutContent = ViewLookup.findChildViewById(R.id.layout_content, view) as ConstraintLayout?
                        if (layoutContent != null) {
                            missingId = R.id.tv_desc
                            val tvDesc = ViewLookup.findChildViewById(R.id.tv_desc, view) as TextView?
                            if (tvDesc != null) {
                                missingId = R.id.tv_name
                                val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                                if (tvName != null) {
                                    missingId = R.id.tv_remove
                                    val tvRemove = ViewLookup.findChildViewById(R.id.tv_remove, view) as TextView?
                                    if (tvRemove != null) {
                                        // The layout root must be a SwipeMenuLayout; otherwise
                                        // this cast throws ClassCastException.
                                        val root = view as SwipeMenuLayout
                                        val binding = uea1_2()
                                        binding.ᔢ = root
                                        binding.ℑ = ivMask
                                        binding.Գ = ivMore
                                        binding.ѯ = ivPlay
                                        binding.က = ivVideo
                                        binding.સ = layoutContent
                                        binding.ᜯ = tvDesc
                                        binding.ጙ = tvName
                                        binding.ӿ = tvRemove
                                        ivMask.visibility = View.GONE
                                        return VideoViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as VideoViewHolder
        // A null item returns early, so a recycled row keeps showing whatever it was last bound
        // to.
        val item = getItem(position) as FileEntity? ?: return
        with(holder.binding) {
            (ѯ as ImageView).visibility = View.GONE
            val imgView = က as ImageView
            val videoView = ѯ as ImageView
            val mime = item.mimeType.orEmpty()
            // A MIME type starting with image/ (case ignored, surrounding spaces trimmed) selects
            // the photo icon as placeholder and error image. Any other type, or a missing one,
            // selects the video icon.
            val err =
                if (mime.trim().startsWith("image/", true)) {
                    R.mipmap.ic_list_df_photo
                } else R.mipmap.ic_common_video
            val options = RequestOptions()
                .transform(
                    CenterCrop(),
                    RoundedCorners((4.0f * ScreenInfo.density + 0.5f).toInt())
                )
            val load = (Glide.with(imgView.context) as GlideRequests).load(item.thumbnail)
                .placeholder(err).error(err).apply(options)
            // Video rows are recognised by the chosen icon, so only they get the listener.
            if (err == R.mipmap.ic_common_video) {
                load.listener(SpeedOption(videoView, 1))
            }
            load.into(imgView)
            val tvName = ጙ as TextView
            tvName.text = item.name
            val layoutParams = imgView.layoutParams as ViewGroup.MarginLayoutParams
            val paint = tvName.paint
            // The paint is given the view's text size so measureText measures the name at the size
            // it is drawn.
            paint.textSize = tvName.textSize
            val txtWidth = paint.measureText(tvName.text.toString())
            // For example, on a 1080 px wide screen where dpToPx(152) returns 456, names wider
            // than 624 px get a 6 dp bottom margin on the thumbnail, and shorter ones get 0.
            if (txtWidth > ScreenInfo.screenWidth - dpToPx(152)) {
                layoutParams.bottomMargin = dpToPx(6)
            } else {
                layoutParams.bottomMargin = 0
            }
            // Assigning the params back makes the view lay itself out again with the new margin.
            imgView.layoutParams = layoutParams
            // Items with a positive duration show duration, size and date joined by middle dots.
            // Others show only size and date. Sizes use the pattern #.0 and dates use yyyy/MM/dd.
            val info = if (item.duration > 0) {
                val duration = formatDuration(true, item.duration)
                duration + " " + "\u00b7" + " " + formatFileSize(
                    item.size,
                    "#.0"
                ) +
                        "  " + "\u00b7" + " " + formatDate(
                    item.updateTime,
                    "yyyy/MM/dd"
                )
            } else {
                formatFileSize(item.size, "#.0") + "  " +
                        "\u00b7" + " " + formatDate(
                    item.updateTime,
                    "yyyy/MM/dd"
                )
            }
            (ᜯ as TextView).text = info
            (સ as ConstraintLayout).setThrottledClickListener(
                PrivacyItemClickListener(
                    this@PrivacyVideoAdapter,
                    position,
                    item
                )
            )
            (Գ as ImageView).setThrottledClickListener(
                PrivacyItemClickListener(
                    this@PrivacyVideoAdapter,
                    item,
                    position,
                    1
                )
            )
            (ӿ as TextView).setThrottledClickListener(
                PrivacyItemClickListener(
                    this@PrivacyVideoAdapter,
                    item,
                    position,
                    2
                )
            )
        }
    }
}
