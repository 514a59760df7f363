/*
 * Holds a main channel item binding for a RecyclerView, passing the binding's root to the holder
 * as a FrameLayout.
 */
package app.home

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMainChannelBinding

class PlaceholderViewHolder(
    val binding: ItemMainChannelBinding
) : RecyclerView.ViewHolder(
    binding.root as FrameLayout
)
