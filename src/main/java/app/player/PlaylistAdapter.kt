/*
 * Backs a playlist with two row layouts: regular rows, and a recommend row used where the list
 * first switches from non-recommended to recommended items. getItemViewType picks the layout, and
 * onCreateViewHolder inflates it and binds its child views, throwing when one is missing.
 * onBindViewHolder then fills in the name, the size and date line, the image, the highlight, the
 * row height and tap handling. recommendViewType, selectedPosition, highlightBackground and
 * maxNameWidth are read at bind time, so changing them affects only rows bound afterwards.
 */
package app.player

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.u15c4_2
import app.core.dpToPx
import app.core.formatDate
import app.core.formatDuration
import app.core.getLayoutInflater
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import com.quadevik.player.app.lite.binding.ViewPlaylistItemBinding
import viewutil.ViewLookup
import ui.BaseListAdapter
import com.lite.tera.iplayerbox.R

/** Told of a row tap: the row, its position, its item and its layout (0 regular, 1 recommend). */
fun interface PlaylistItemClick {
    fun onItemClick(view: View?, position: Int, item: Any?, type: Int)
}

/**
 * Every stored item is cast to MediaItem when its type is looked up and when it is bound.
 */
class PlaylistAdapter : BaseListAdapter() {
    /**
     * While this stays 0 it equals the regular type, so onCreateViewHolder inflates the recommend
     * layout for every row. A nonzero value keeps the two layouts apart.
     */
    var recommendViewType = 0

    /**
     * Row to highlight. Only rows bound while it matches get the background, so a change shows
     * only on rows bound afterwards.
     */
    var selectedPosition = 0
    /**
     * Drawable resource for the selected row. At 0, highlighting is off and every row gets a
     * transparent background.
     */
    var highlightBackground = 0
    /**
     * Width in pixels that a name must exceed for its image to get a 4 dp bottom margin; at 0, any
     * non-empty name exceeds it.
     */
    var maxNameWidth = 0

    var onItemClickListener: PlaylistItemClick? = null
    /** The panel's end-of-page hook (its onDone); a row tap does not run it. */
    var clickListener: (() -> Unit)? = null

    /**
     * Example: items regular, regular, recommended, recommended give types 0, 0,
     * recommendViewType, 0. Position 0 is always 0, even when its item is recommended, and a null
     * neighbor also gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0
        val prev = getItem(position - 1) as MediaItem?
        val curr = getItem(position) as MediaItem?
        if (prev == null || curr == null) return 0
        // The first recommended item after regular ones uses the recommend layout
        return if (!prev.recommended && curr.recommended) {
            recommendViewType
        } else {
            0
        }
    }

    /**
     * missingId starts at tv_name and is overwritten by the earliest view found missing, so the
     * thrown message names that first absent view. It keeps tv_name when only that view is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var missingId = R.id.tv_name
        if (viewType == recommendViewType) {
            val view = parent.getLayoutInflater().inflate(
                R.layout.view_playlist_item_recommend,
                parent,
                false
            )
            val ivContent = ViewLookup.findChildViewById<ImageView>(R.id.iv_content, view)
            if (ivContent != null) {
                val layoutContent = ViewLookup.findChildViewById<FrameLayout>(R.id.layout_content, view)
                if (layoutContent != null) {
                    val tvInfo = ViewLookup.findChildViewById<TextView>(R.id.tv_info, view)
                    if (tvInfo != null) {
                        val tvName = ViewLookup.findChildViewById<TextView>(R.id.tv_name, view)
                        if (tvName != null) {
                            val binding = u15c4_2(
                                view as FrameLayout,
                                ivContent,
                                layoutContent,
                                tvInfo,
                                tvName
                            )
                            // Recommend rows get an ItemViewHolder and regular rows a
                            // PlaylistViewHolder; onBindViewHolder tells them apart by holder
                            // class, not by view type.
                            return ItemViewHolder(binding)
                        }
                    } else {
                        missingId = R.id.tv_info
                    }
                } else {
                    missingId = R.id.layout_content
                }
            } else {
                missingId = R.id.iv_content
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = parent.getLayoutInflater().inflate(
            R.layout.view_playlist_item,
            parent,
            false
        )
        val ivContent = ViewLookup.findChildViewById<ImageView>(R.id.iv_content, view)
        if (ivContent != null) {
            val tvInfo = ViewLookup.findChildViewById<TextView>(R.id.tv_info, view)
            if (tvInfo != null) {
                val tvName = ViewLookup.findChildViewById<TextView>(R.id.tv_name, view)
                if (tvName != null) {
                    val binding = ViewPlaylistItemBinding(9, view as FrameLayout, ivContent, tvInfo, tvName)
                    return PlaylistViewHolder(binding)
                }
            } else {
                missingId = R.id.tv_info
            }
        } else {
            missingId = R.id.iv_content
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose item is null are left as they were last bound, so a recycled holder keeps its
        // earlier text and listener.
        val item = getItem(position) as MediaItem? ?: return
        var viewDate = item.date
        var viewName = item.name
        if (holder is PlaylistViewHolder) {
            val binding = holder.binding
            // Both conditions are needed: with no resource set, even the selected row stays
            // transparent.
            if (highlightBackground != 0 && selectedPosition == position) {
                (binding.root as FrameLayout).setBackgroundResource(highlightBackground)
            } else {
                (binding.root as FrameLayout).setBackgroundColor(Color.TRANSPARENT)
            }
            (binding.tvName as TextView).text = viewName
            // Runs after the name is set, because it measures the text currently in the view.
            adjustBottomMargin(binding.ivContent as ImageView, binding.tvName as TextView)
            // Items with a positive size show that size formatted by formatDuration, a middle dot
            // and the date; other items show only the date.
            val desc = if (item.size > 0) {
                val duration = formatDuration(true, item.size)
                val date = formatDate(viewDate, "yyyy/MM/dd")
                "$duration · $date"
            } else {
                formatDate(viewDate, "yyyy/MM/dd")
            }
            (binding.tvInfo as TextView).text = desc
            // The cover's URL is used when a cover exists; otherwise the item's own path is loaded
            // as the image source.
            val cover = item.cover
            if (cover != null) {
                (binding.ivContent as ImageView).loadImageWithDefaults(cover.url, true, 4f)
            } else {
                (binding.ivContent as ImageView).loadImageWithDefaults(item.path, true, 4f)
            }
            (binding.root as FrameLayout).setThrottledClickListener { v: View? ->
                onItemClickListener?.onItemClick(
                    v,
                    position,
                    item,
                    0
                )
            }
            // The last row is 16 dp taller and gives those 16 dp to bottom padding, so its content
            // area stays 72 dp like the other rows. Non-last rows reset their padding to 0 because
            // holders are recycled.
            val params = (binding.root as FrameLayout).layoutParams
            if (position == itemCount - 1) {
                (binding.root as FrameLayout).setPadding(0, 0, 0, dpToPx(16))
                params.height = dpToPx(88)
            } else {
                params.height = dpToPx(72)
                (binding.root as FrameLayout).setPadding(0, 0, 0, 0)
            }
            (binding.root as FrameLayout).layoutParams = params
        } else if (holder is ItemViewHolder) {
            // Mirrors the regular branch using the recommend binding's fields, and passes type 1
            // to the tap callback.
            val binding = holder.binding
            if (highlightBackground != 0 && selectedPosition == position) {
                (binding.Գ as FrameLayout).setBackgroundResource(highlightBackground)
            } else {
                (binding.Գ as FrameLayout).setBackgroundColor(Color.TRANSPARENT)
            }
            (binding.က as TextView).text = viewName
            adjustBottomMargin(binding.ᔢ as ImageView, binding.က as TextView)
            val desc = if (item.size > 0) {
                val duration = formatDuration(true, item.size)
                val date = formatDate(viewDate, "yyyy/MM/dd")
                "$duration · $date"
            } else {
                formatDate(viewDate, "yyyy/MM/dd")
            }
            (binding.ѯ as TextView).text = desc
            val cover = item.cover
            if (cover != null) {
                (binding.ᔢ as ImageView).loadImageWithDefaults(cover.url, true, 4f)
            } else {
                (binding.ᔢ as ImageView).loadImageWithDefaults(item.path, true, 4f)
            }
            (binding.Գ as FrameLayout).setThrottledClickListener { v: View? ->
                onItemClickListener?.onItemClick(
                    v,
                    position,
                    item,
                    1
                )
            }
            // Recommend rows are 110 dp tall, and the last one is 126 dp, so its 16 dp bottom
            // padding leaves the same content height.
            val params = (binding.ℑ as FrameLayout).layoutParams
            if (position == itemCount - 1) {
                (binding.ℑ as FrameLayout).setPadding(0, 0, 0, dpToPx(16))
                params.height = dpToPx(126)
            } else {
                params.height = dpToPx(110)
                (binding.ℑ as FrameLayout).setPadding(0, 0, 0, 0)
            }
            (binding.ℑ as FrameLayout).layoutParams = params
        }
    }

    /**
     * Measures the text with the view's own paint at the view's text size and compares the pixel
     * width with maxNameWidth. With maxNameWidth 300, a 320-pixel name gets a 4 dp margin and a
     * 280-pixel name gets 0.
     */
    fun adjustBottomMargin(imageView: View, textView: TextView) {
        val paint = textView.paint
        paint.textSize = textView.textSize
        val textWidth = paint.measureText(textView.text.toString())
        // The image's layout params must be MarginLayoutParams; any other kind makes this cast
        // throw.
        val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
        if (textWidth > maxNameWidth) {
            layoutParams.bottomMargin = dpToPx(4)
        } else {
            layoutParams.bottomMargin = 0
        }
        // Reassigning the params makes the view lay out again with the new margin.
        imageView.layoutParams = layoutParams
    }
}
