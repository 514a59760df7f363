/*
 * Wraps a DownloadDao binding as a RecyclerView holder, with the binding root cast to
 * ConstraintLayout as the item view.
 */
package app.landpage

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import data.DownloadDao

class BindingViewHolder(val binding: DownloadDao) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
