package com.quadevik.player.app.callback

/** The browser controller's download-queue listener (type 2 in the fan-out) under the name it uses. */
typealias ControllerCallback = callbacks.DismissableDialog
