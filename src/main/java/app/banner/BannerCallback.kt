package app.banner

/** The playlist row holder's name for view_playlist_item's binding. */
typealias BannerCallback = com.quadevik.player.app.lite.binding.ViewPlaylistItemBinding
