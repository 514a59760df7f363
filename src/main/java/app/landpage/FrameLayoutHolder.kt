/*
 * Row holder that keeps a DispatchHolder binding; its first view, a FrameLayout, is the item view.
 */
package app.landpage

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.DispatchHolder

class FrameLayoutHolder(val binding: DispatchHolder) : RecyclerView.ViewHolder(binding.first as FrameLayout)
