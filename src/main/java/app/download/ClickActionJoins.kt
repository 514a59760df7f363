package app.download

import app.player.AdRequest2

/** The entry that led to an ad request ("quickearn"), kept in the request's extra field. */
var AdRequest2.entry: String
    get() = extra
    set(value) { extra = value }
