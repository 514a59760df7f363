package app.landpage

import androidx.recyclerview.widget.RecyclerView
import bindings.FeedItemViews

/** A recommended video card of ShareFileAdapter. */
class VideoHolder(val binding: FeedItemViews) : RecyclerView.ViewHolder(binding.root)
