/*
 * One ad entry as read by Gson, with each key mapped by @SerializedName. As a data class it
 * compares by value over all six fields.
 */
package com.quadevik.player.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdInfo(
    @SerializedName("ad_id")
    var id: String,           //广告id
    @SerializedName("ad_level")
    var level: Int,   //广告加载等级
    @SerializedName("ad_type")
    var type: String,       //广告类型
    @SerializedName("ad_source")
    var adSource: String, //广告来源
    @SerializedName("clickbait")
    var clickbait: Int,
    @SerializedName("countdown")
    var countdown: Int        //开屏倒计时
)
