/*
 * Holds a channel row binding, with its root LinearLayout as the item view.
 */
package app.channel

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.quadevik.player.app.item.ItemChannelBinding

class ChannelViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
