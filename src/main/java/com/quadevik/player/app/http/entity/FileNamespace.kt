/*
 * Names the namespace a file belongs to. The JSON name key fills uid, which CouldFile.findUserId
 * returns.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileNamespace(
    @SerializedName("id")
    var id: String?,

    @SerializedName("create_time")
    var create_time: Long,

    @SerializedName("name")
    var uid: String?,

    @SerializedName("tenant")
    var tenant: Tenant?
)
