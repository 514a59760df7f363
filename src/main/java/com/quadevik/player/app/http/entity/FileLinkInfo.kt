/*
 * Groups the files list with optional recent and most-viewed video lists and the user record.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileLinkInfo(
    @SerializedName("files")
    var files: List<CouldFile>,

    @SerializedName("recent_videos")
    var recentVideos: List<CouldFile>?,

    @SerializedName("top100_view_count_videos")
    var hotVideos: List<CouldFile>?,

    @SerializedName("user")
    var user: User?
)
