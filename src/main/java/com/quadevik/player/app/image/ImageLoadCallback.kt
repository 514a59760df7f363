package com.quadevik.player.app.image

/** The load result callbacks (kind 2: a cover loaded or not). */
typealias ImageLoadCallback = app.home.ActionCallback
