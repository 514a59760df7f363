package app.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import rowbinding.ItemRowBinding

/**
 * The row binding's root must be a LinearLayout, or construction throws ClassCastException.
 */
class BindingViewHolder(val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
