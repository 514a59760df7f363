package app.player.ui

/** The callers' name for the ActivityBinding holder. */
typealias DispatchHolder = ActivityBinding
