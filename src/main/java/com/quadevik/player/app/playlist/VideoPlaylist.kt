package com.quadevik.player.app.playlist

import app.player.MediaItem

/** Videos to play in the page player, starting at [index]. */
class VideoPlaylist(val index: Int, val items: List<MediaItem>) {
    var channelName = ""
}
