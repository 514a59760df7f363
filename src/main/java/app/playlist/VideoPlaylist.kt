package app.playlist

import app.player.MediaItem

/** Items to play and the index to start at, as the list screens hand them to the players. */
class VideoPlaylist(val index: Int, val items: MutableList<MediaItem>)
