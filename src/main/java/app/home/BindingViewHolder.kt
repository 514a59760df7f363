/*
 * RecyclerView holder for a history row binding, whose root must be a LinearLayout.
 */
package app.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMainHistoryRvBinding

class BindingViewHolder(val binding: ItemMainHistoryRvBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
