package com.quadevik.player.app.lite.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** view_playlist_item's binding (kind 9 of the row bindings). */
class ViewPlaylistItemBinding(
    val kind: Int,
    val root: FrameLayout,
    val ivContent: ImageView,
    val tvInfo: TextView,
    val tvName: TextView
)
