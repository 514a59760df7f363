package app.player2

/** The names callers give the pager player's page fragment (its body is player2/ChannelFileView.kt). */
typealias LitePlayerFragment = ChannelFileView
typealias PlayerPage = ChannelFileView
