package videoimport

/** Told whether a local video import wrote its row (app.home.ActionHandler kind 0). */
typealias ImportListener = (Any?) -> Any?
