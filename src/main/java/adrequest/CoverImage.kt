package adrequest

/** The scene of an ad request under the name the channel page uses. */
typealias CoverImage = app.player.AdRequest2
