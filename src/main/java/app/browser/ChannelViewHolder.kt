package app.browser

// The MAX app-open controller keeps its revenue listener under this name.
typealias ChannelViewHolder = AdStatusListener
