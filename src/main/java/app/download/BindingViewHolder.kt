/*
 * Wraps a list row holder whose root view is the binding's primary view, cast to ConstraintLayout.
 */
package app.download

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import data.HolderRecord

class BindingViewHolder(val binding: HolderRecord) : RecyclerView.ViewHolder(binding.primary as ConstraintLayout)
