/*
 * Feeds a horizontal list of play history entries, choosing between two row layouts by each
 * entry's type. Creation inflates the layout for the view type and checks that every required
 * child exists, failing with the missing view's resource name. Binding attaches a throttled click
 * listener, sizes and pads the row by its position in the list, then fills either the share link
 * row or the history card.
 */
package app.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.dpToPx
import app.core.formatDuration
import app.core.getLayoutInflater
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import clicks.ItemClickListener
import history.PlayHistoryEntity
import app.databinding.ItemMainHistoryRvBinding
import viewutil.ViewLookup
import com.google.firebase.messaging.u15c4_2
import com.lite.tera.iplayerbox.R
import ui.BaseListAdapter

class RecentAdapter : BaseListAdapter() {

    val viewTypeItem = 1
    var onItemClick: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to view type 0, the same as an entry whose type is 0; every
        // other type maps to viewTypeItem.
        val item = getItem(position) as PlayHistoryEntity? ?: return 0
        return if (item.type == 0) 0 else viewTypeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // View type 0 uses the history card layout, which needs four children; the lookups
            // nest so that the first missing one stops the chain.
            val view = parent.getLayoutInflater().inflate(R.layout.item_main_history, parent, false)
            // Id of the first required child view that is missing
            var missingId = R.id.iv_cover
            val ivCover = ViewLookup.findChildViewById(R.id.iv_cover, view) as ImageView?
            if (ivCover != null) {
                missingId = R.id.pb_play
                val pbPlay = ViewLookup.findChildViewById(R.id.pb_play, view) as ProgressBar?
                if (pbPlay != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                    if (tvName != null) {
                        missingId = R.id.tv_time
                        val tvTime = ViewLookup.findChildViewById(R.id.tv_time, view) as TextView?
                        if (tvTime != null) {
                            // The binding is built only when the root and all four children have
                            // been found.
                            val binding = u15c4_2(view as LinearLayout, ivCover, pbPlay, tvName, tvTime)
                            return ItemViewHolder(binding)
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, so missingId names that child, for example
            // pb_play when the cover was found but the progress bar was not.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            // Any non-zero view type uses the share link layout, which needs only tv_name.
            val view = parent.getLayoutInflater().inflate(R.layout.item_main_history_rv, parent, false)
            val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name)
                )
            val binding = ItemMainHistoryRvBinding(view as LinearLayout, tvName)
            BindingViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing item leaves the holder as it was, with no new click listener and no new size.
        val item = getItem(position) as PlayHistoryEntity? ?: return
        // The listener captures this position and item, so it reflects the data at bind time.
        holder.itemView.setThrottledClickListener(ClickListener(this, position, item, 1))

        val view = holder.itemView
        val lp = view.layoutParams

        // The first row is 170 dp wide with 20 dp left padding, the last row is 170 dp with 20 dp
        // right padding, and the others are 156 dp with 6 dp on each side. With one item, position
        // 0 matches the first branch.
        when (position) {
            0 -> {
                val width = dpToPx(170)
                // Layout params and padding are written only when the current width differs from
                // the target.
                if (lp.width != width) {
                    lp.width = width
                    view.layoutParams = lp
                    view.setPadding(dpToPx(20), 0, dpToPx(6), 0)
                }
            }
            itemCount - 1 -> {
                val width = dpToPx(170)
                if (lp.width != width) {
                    lp.width = width
                    view.layoutParams = lp
                    view.setPadding(dpToPx(6), 0, dpToPx(20), 0)
                }
            }
            else -> {
                val width = dpToPx(156)
                if (lp.width != width) {
                    lp.width = width
                    view.layoutParams = lp
                    view.setPadding(dpToPx(6), 0, dpToPx(6), 0)
                }
            }
        }

        when (holder) {
            is BindingViewHolder -> {
                // Share link rows show the entry's name inside the t_share_link_from string.
                val binding = holder.binding
                (binding.tvName as TextView).text =
                    (binding.root as LinearLayout).resources.getString(R.string.t_share_link_from, item.name)
            }
            is ItemViewHolder -> {
                // History cards get the name, the thumbnail (an empty string when it is null), a
                // watch percentage and the progress formatted as a duration.
                val binding = holder.binding
                (binding.ѯ as TextView).text = item.name
                (binding.ᔢ as ImageView).loadImageWithDefaults(item.thumbnail ?: "", true, 0.0f)
                // A zero progress or duration gives 0 and avoids dividing by zero; otherwise the
                // integer percentage is used, so progress 30000 of duration 120000 gives 25.
                val progress = if (item.progress == 0L || item.duration == 0L) {
                    0L
                } else {
                    item.progress * 100 / item.duration
                }
                (binding.Գ as ProgressBar).progress = progress.toInt()
                (binding.က as TextView).text = formatDuration(false, item.progress)
            }
        }
    }
}
