/*
 * Row holder for the privacy video list. It keeps the row binding in a field and gives
 * RecyclerView a SwipeMenuLayout taken from that binding as the item view.
 */
package app.privacy.ui

import androidx.recyclerview.widget.RecyclerView
import com.quadevik.player.app.widget.SwipeMenuLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.uea1_2

class VideoViewHolder(@JvmField val binding: uea1_2) :
    RecyclerView.ViewHolder(binding.ᔢ as SwipeMenuLayout)
