/*
 * Binds play-history entries into a RecyclerView using two row layouts picked by the entry's type:
 * type 0 gets a cover row with size, date, position and progress, and any other type gets an
 * avatar row showing a masked name. Both rows sit in a SwipeMenuLayout with a content area and a
 * delete button, each wired through a throttled click listener to performLog. performLog turns the
 * row action into either a listener call, which opens the entry, or a callback call with position
 * and entity, which deletes it. View holders are built by looking up each required child and
 * failing fast when one is absent.
 */
package app.history.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.widget.SwipeMenuLayout
import com.lite.tera.iplayerbox.R

import ui.BaseListAdapter
import binding.BrowserNavViews
import app.core.formatDate
import app.core.formatDuration
import app.core.formatFileSize
import app.core.getLayoutInflater
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import app.download.ResultHandler
import history.PlayHistoryEntity
import imageload.ImageRequests
import options.ImageOptions
import transform.ChannelViewHolder
import viewutil.ViewLookup

class HistoryAdapter : BaseListAdapter() {
    /**
     * View type returned for entries whose type is not 0; 0 itself is the cover-row type.
     */
    val avatarViewType = 1
    /** Opens a row. */
    var listener: ((PlayHistoryEntity) -> Unit)? = null
    /** Deletes a row: (position, entity), ResultHandler kind 9. */
    var callback: ((Any?, Any?) -> Unit)? = null

    /** Row actions: 0 and 1 open the row (avatar, cover), 2 and 3 delete it. */
    private fun ((PlayHistoryEntity) -> Unit).performLog(position: Int, entity: PlayHistoryEntity, action: Int) {
        // Every call site reaches this through listener?., so while listener is null neither
        // opening nor deleting does anything, even though deletion only uses callback.
        if (action < 2) invoke(entity) else callback?.invoke(position, entity)
    }
    override fun getItemViewType(position: Int): Int {
        // A null item at this position is treated as view type 0, the cover row.
        val entity = getItem(position) as PlayHistoryEntity? ?: return 0

        return if (entity.type == 0) {
            0
        } else {
            avatarViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items are left unbound, so the recycled holder keeps whatever it last showed.
        val entity = getItem(position) as PlayHistoryEntity? ?: return
        if (holder is HistoryAvatarHolder) {
            val binding = holder.binding
            val tvName = binding.က as TextView
            val name = entity.name.orEmpty()
            // Masks the sharer's name, keeping at most its first and last characters
            tvName.text = StringBuilder()
                .append(
                    when {
                        name.isEmpty() -> ""
                        // For lengths 1 to 4 only the last character survives, so "Bob" becomes
                        // "***b"; from 5 up, "Alice" becomes "A***e".
                        name.length < 5 -> "***" + name.substring(name.length - 1)
                        else -> name.substring(0, 1) + "***" + name.substring(name.length - 1)
                    }
                )
                .append(' ')
                .append((binding.ℑ as SwipeMenuLayout).resources.getString(R.string.t_sharing))
                .toString()
            // Glide loads the cover URL with the default portrait as both placeholder and error
            // image, transformed by ChannelViewHolder.
            val imageView = binding.ᔢ as ImageView
            (Glide.with(imageView.context) as ImageRequests)
                .load(entity.cover)
                .apply(
                    ImageOptions()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                        .transform(ChannelViewHolder())
                )
                .into(imageView)
            val tvDelete = binding.ѯ as TextView
            // Action 3 is a delete, so it reaches callback with the bound position and entity.
            setThrottledClickListener(tvDelete, {
                listener?.performLog(position, entity, 3)
            })
            val layoutContent = holder.binding.Գ as ConstraintLayout
            // Action 0 is an open, passed to listener with the entity.
            setThrottledClickListener(layoutContent, {
                listener?.performLog(position, entity, 0)
            })
        } else if (holder is HistoryCoverHolder) {
            // The description reads "size · date" when size is positive, else only the date; the
            // progress bar holds playTime as a whole percentage of duration, e.g. 30000 of 120000
            // gives 25, and is 0 when either value is zero, which also avoids dividing by zero.
            val binding = holder.binding
            (binding.tvName as TextView).text = entity.name
            (binding.tvDesc as TextView).text =
                if (entity.size > 0) formatFileSize(entity.size, "#.0") + " · " + formatDate(entity.time, "yyyy/MM/dd")
                else formatDate(entity.time, "yyyy/MM/dd")
            (binding.tvTime as TextView).text = formatDuration(false, entity.playTime)
            (binding.pbPlay as ProgressBar).progress =
                if (entity.playTime != 0L && entity.duration != 0L) (entity.playTime * 100 / entity.duration).toInt() else 0
            val ivCover = binding.ivCover as ImageView
            ivCover.loadImageWithDefaults(entity.cover, true, 0.0f)
            val tvDelete = binding.tvDelete as TextView
            // Cover rows use action 2 for delete and 1 for open, mirroring 3 and 0 in the avatar
            // row.
            setThrottledClickListener(tvDelete, { listener?.performLog(position, entity, 2) })
            val layoutContent = holder.binding.layoutContent as ConstraintLayout
            setThrottledClickListener(layoutContent, { listener?.performLog(position, entity, 1) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Inflated without attaching, since RecyclerView adds the row itself.
                val itemView = parent.getLayoutInflater().inflate(R.layout.item_history_list, parent, false)
                // i always holds the id being checked next, so the exception below names the first
                // required child that is absent; e.g. if tv_desc is missing, the message reports
                // tv_desc.
                var i = R.id.cv_cover
                // cv_cover must exist but is not passed into BrowserNavViews.
                if (ViewLookup.findChildViewById(R.id.cv_cover, itemView) as CardView? != null) {
                    i = R.id.iv_cover
                    val ivCover = ViewLookup.findChildViewById(R.id.iv_cover, itemView) as ImageView?
                    if (ivCover != null) {
                        i = R.id.layout_content
                        val layoutContent = ViewLookup.findChildViewById(R.id.layout_content, itemView) as ConstraintLayout?
                        if (layoutContent != null) {
                            i = R.id.pb_play
                            val pbPlayer = ViewLookup.findChildViewById(R.id.pb_play, itemView) as ProgressBar?
                            if (pbPlayer != null) {
                                i = R.id.tv_delete
                                val tvDelete = ViewLookup.findChildViewById(R.id.tv_delete, itemView) as TextView?
                                if (tvDelete != null) {
                                    i = R.id.tv_desc
                                    val tvDesc = ViewLookup.findChildViewById(R.id.tv_desc, itemView) as TextView?
                                    if (tvDesc != null) {
                                        i = R.id.tv_name
                                        val tvName = ViewLookup.findChildViewById(R.id.tv_name, itemView) as TextView?
                                        if (tvName != null) {
                                            i = R.id.tv_time
                                            val tvTime = ViewLookup.findChildViewById(R.id.tv_time, itemView) as TextView?
                                            if (tvTime != null) {
                                                // The root is cast to SwipeMenuLayout, so a layout
                                                // with a different root type throws
                                                // ClassCastException here.
                                                val view = itemView as SwipeMenuLayout
                                                return HistoryCoverHolder(
                                                    BrowserNavViews(
                                                        view, ivCover, layoutContent, pbPlayer,
                                                        tvDelete, tvDesc, tvName, tvTime
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the stored id
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: ${itemView.resources.getResourceName(i)}"
                )
            }
            else -> {
                // Avatar layout, checked the same way, with i tracking the id under test.
                val itemView = parent.getLayoutInflater().inflate(R.layout.item_history_list_rv, parent, false)
                var i = R.id.iv_avatar
                val ivAvatar = ViewLookup.findChildViewById(R.id.iv_avatar, itemView) as ImageView?
                if (ivAvatar != null) {
                    i = R.id.iv_cover
                    // iv_cover is required here too but is not handed to u15c4_2.
                    if (ViewLookup.findChildViewById(R.id.iv_cover, itemView) as ImageView? != null) {
                        i = R.id.layout_content
                        val layoutContent = ViewLookup.findChildViewById(R.id.layout_content, itemView) as ConstraintLayout?
                        if (layoutContent != null) {
                            i = R.id.tv_delete
                            val tvDelete = ViewLookup.findChildViewById(R.id.tv_delete, itemView) as TextView?
                            if (tvDelete != null) {
                                i = R.id.tv_name
                                val tvName = ViewLookup.findChildViewById(R.id.tv_name, itemView) as TextView?
                                if (tvName != null) {
                                    val view = itemView as SwipeMenuLayout
                                    return HistoryAvatarHolder(
                                        u15c4_2(
                                            view, ivAvatar, layoutContent, tvDelete,
                                            tvName
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Names whichever of iv_avatar, iv_cover, layout_content, tv_delete or tv_name was
                // the first not found.
                throw NullPointerException(
                    "Missing required view with ID: ${itemView.resources.getResourceName(i)}"
                )
            }
        }
    }
}
