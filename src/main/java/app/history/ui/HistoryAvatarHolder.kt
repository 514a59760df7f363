/*
 * RecyclerView holder for an avatar history row that keeps its u15c4_2 views for onBindViewHolder.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.widget.SwipeMenuLayout

class HistoryAvatarHolder(val binding: u15c4_2) : RecyclerView.ViewHolder(binding.ℑ as SwipeMenuLayout)
