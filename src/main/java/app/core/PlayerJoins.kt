package app.core

import com.quadevik.player.app.http.entity.CouldFile

// The player's names for helpers present under other names.

fun dpValueToPx(value: Int) = dpToPx(value)

/** A recommended file as a playlist item; channelId fills the link id slot. */
fun toVideoTask(file: CouldFile, channelId: String, uid: String, platform: String) =
    file.toVideoTask(channelId, uid, platform)
