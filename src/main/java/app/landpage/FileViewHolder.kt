/*
 * Holds a file item binding, giving its ConstraintLayout root to RecyclerView's ViewHolder.
 */
package app.landpage

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder as uaf9_2
import bindings.FileItemViews as ItemFileBinding

class FileViewHolder(val binding: ItemFileBinding) : uaf9_2(binding.rootView as ConstraintLayout)
