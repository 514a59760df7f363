/*
 * ViewHolder whose item view is the binding's root, cast to FrameLayout; the binding stays
 * reachable through it.
 */
package app.player

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerCallback

class PlaylistViewHolder(val binding: BannerCallback) : RecyclerView.ViewHolder(binding.root as FrameLayout)
