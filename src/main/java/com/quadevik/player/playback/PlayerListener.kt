package com.quadevik.player.playback

/** The full-screen player's completion callback under the name its listener uses. */
typealias PlayerListener = app.player.media.CompletionListener
