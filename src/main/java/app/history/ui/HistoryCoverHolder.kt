/*
 * RecyclerView holder for a cover history row, keeping its BrowserNavViews for binding.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView

import com.quadevik.player.app.widget.SwipeMenuLayout

import binding.BrowserNavViews

class HistoryCoverHolder(val binding: BrowserNavViews) : RecyclerView.ViewHolder(binding.root as SwipeMenuLayout)
