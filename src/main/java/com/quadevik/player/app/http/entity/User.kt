/*
 * User profile that Gson builds from JSON, including a list of UserLabel entries under the labels
 * key.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from the property names, e.g. nru_source maps to nruSource, and labels is the
 * only non-nullable property.
 */
@Keep
data class User(
    @SerializedName("id") var id: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("picture") var picture: String?,
    @SerializedName("telegram_url") var telegramUrl: String?,
    @SerializedName("banner_picture_url") var bannerPictureUrl: String?,
    @SerializedName("nru_source") var nruSource: String?,
    @SerializedName("labels") var labels: List<UserLabel>,
    @SerializedName("telegram_address") var telegramAddress: String?
)
