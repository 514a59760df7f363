package holders

/** The email ad config store (kind 8) is the program's ActivityBinding holder. */
typealias ListHolder = app.player.ui.ActivityBinding
