package app.player

/** What the players report of the playing video: its length in seconds, resolution, format and size. */
class PlaybackStats(var time: Int) {
    @JvmField
    var resolution = ""
    var format = ""
    var size = 0L
    var seconds by ::time
    var value by ::time
}
