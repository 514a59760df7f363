package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of the home list's footer container. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
