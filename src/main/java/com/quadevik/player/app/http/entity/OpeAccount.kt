/*
 * Account profile that Gson fills from JSON keys such as uid and uname.
 */
package com.quadevik.player.app.http.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so keys missing from the JSON stay null, and the pool_id key lands in
 * pollId.
 */
@Keep
data class OpeAccount(
    @SerializedName("uid")
    var id: String?,
    @SerializedName("uname")
    var name: String?,
    @SerializedName("picture")
    var picture: String?,
    @SerializedName("telegram_url")
    var telegramUrl: String?,
    @SerializedName("banner_picture_url")
    var bannerUrl: String?,
    @SerializedName("pool_id")
    var pollId: String?
)
