/*
 * Row holder that keeps a u15c4_2 binding and uses its ℑ view as item view.
 */
package app.landpage

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.u15c4_2

class ConstraintHolder(val binding: u15c4_2) : RecyclerView.ViewHolder(binding.ℑ as ConstraintLayout)
