package com.quadevik.player.app.playlist

import app.player.MediaItem

/** The videos of a list handed to the play page, and the one to start at. */
class VideoPlaylist(val startIndex: Int, val items: List<MediaItem>) {
    var channelName = ""
}
