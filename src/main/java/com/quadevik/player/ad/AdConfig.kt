/*
 * Ad configuration filled by Gson. Each nullable list holds the AdInfo entries for one placement:
 * opening, download, list page, home popup, home reward, play page and play end. The integer
 * fields carry the show count and the interval values. @Keep stops code shrinking from removing
 * the class, since Gson reaches it through reflection.
 */
package com.quadevik.player.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.Nullable

@Keep
class AdConfig {

    /**
     * 广告请求返回
     */
    @SerializedName("open")
    @Nullable
    var mOpen: MutableList<AdInfo>? = null   //开屏

    @SerializedName("download")
    @Nullable
    var mDownload: MutableList<AdInfo>? = null   //下载

    @SerializedName("nativeList")
    @Nullable
    var mNativeList: MutableList<AdInfo>? = null   //列表页面

    @SerializedName("bannerHome")
    @Nullable
    var mBannerHome: MutableList<AdInfo>? = null   //首页弹窗

    @SerializedName("homeReward")
    @Nullable
    var mHomeReward: MutableList<AdInfo>? = null   //首页激励广告

    @SerializedName("nativePlay")
    @Nullable
    var mNativePlay: MutableList<AdInfo>? = null   //播放页面广告

    @SerializedName("playEnd")
    @Nullable
    var mPlayEnd: MutableList<AdInfo>? = null   //播放页面播放结束广告

    /**
     * Keys missing from the JSON leave these at 0, because Gson builds the object through the
     * no-argument constructor and then overwrites only the keys that are present.
     */
    @SerializedName("totalShowCount")
    var mTotalShowCount: Int = 0

    @SerializedName("play_point_time")
    var playDurationInterval: Int = 0

    @SerializedName("sameInterval")
    var mSameInterval: Int = 0

    @SerializedName("differentInterval")
    var differentInterval: Int = 0

    @SerializedName("downloadInterval")
    var downloadInterval: Int = 0   //点击下载间隔

    @SerializedName("mixOpenWait")
    var mixOpenWait: Int = 0

}
