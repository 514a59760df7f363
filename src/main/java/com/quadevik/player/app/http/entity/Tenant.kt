/*
 * Tenant record that Gson maps from snake_case JSON keys onto properties with the same names.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * create_time and access_expired_time are plain Long, not nullable.
 */
@Keep
data class Tenant(
    @SerializedName("id") var id: String?,
    @SerializedName("create_time") var create_time: Long,
    @SerializedName("name") var name: String?,
    @SerializedName("access_id") var access_id: String,
    @SerializedName("access_expired_time") var access_expired_time: Long
)
