package app.gesture

/** The full-screen player's name for the player's error listener. */
typealias GestureCallback = app.media.ChannelViewHolder
