/*
 * Holds a home video row binding for a RecyclerView, passing the binding's root to the holder as a
 * ConstraintLayout.
 */
package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewItemHomeVideoBinding

class HideTask(
    val binding: ViewItemHomeVideoBinding
) : RecyclerView.ViewHolder(
    binding.root as ConstraintLayout
)
