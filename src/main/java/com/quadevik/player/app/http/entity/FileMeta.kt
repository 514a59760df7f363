/*
 * Holds a file's metadata as Gson reads it. CouldFile bases its type checks on type, its image and
 * video checks on mime_type, and its violation check on violation.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileMeta(

    @SerializedName("type")
    var type: String?,

    @SerializedName("display_name")
    var display_name: String?,

    @SerializedName("size")
    var size: Long,

    @SerializedName("mime_type")
    var mime_type: String?,

    @SerializedName("extension")
    var extension: String?,

    @SerializedName("sha256")
    var sha256: String?,

    @SerializedName("thumbnail")
    var thumbnail: String?,

    @SerializedName("violation")
    var violation: Boolean,

    )
