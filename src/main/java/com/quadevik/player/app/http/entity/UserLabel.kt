/*
 * One label attached to a User, parsed by Gson from JSON.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The keys label_name, first_label_code and second_label_code map to name, firstCode and
 * secondCode.
 */
@Keep
data class UserLabel(
    @SerializedName("id") var id: String?,
    @SerializedName("label_name") var name: String?,
    @SerializedName("first_label_code") var firstCode: String?,
    @SerializedName("second_label_code") var secondCode: String?
)
