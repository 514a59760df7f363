package app.player

/** The full-screen player's orientation state (last orientation and auto-rotate listener). */
typealias OrientationHolder = ActivityGuard
