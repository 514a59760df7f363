package transform

/** The round avatar transformation. */
typealias ChannelViewHolder = com.bumptech.glide.load.resource.bitmap.CircleCrop
