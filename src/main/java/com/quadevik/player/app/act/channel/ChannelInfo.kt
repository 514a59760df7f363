/*
 * Carries a channel between pages as a Parcelable. writeToParcel writes five strings, then from,
 * then platform, and createFromParcel reads them back in that same order, so the two must change
 * together. The read-only aliases pass userId, name, linkId or platform through. Six of them
 * return platform.
 */
package com.quadevik.player.app.act.channel

import android.os.Parcel
import android.os.Parcelable

/**
 * A channel (an uploader) as the channel pages receive it in the "channel_info" extra. The other
 * names are the ones the callers read it by.
 */
class ChannelInfo(
    var userId: String,
    var name: String,
    var avatar: String,
    var email: String,
    var linkId: String,
    var from: Int,
    var platform: String,
) : Parcelable {
    /**
     * These aliases are computed on each read, so changing a var changes every alias that reads
     * it.
     */
    val id get() = userId
    val title get() = name
    val channelName get() = platform
    val businessId get() = platform
    val code get() = platform
    val source get() = platform
    val channelId get() = platform
    val folderId get() = linkId
    val port get() = platform

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel.
        for (s in arrayOf(userId, name, avatar, email, linkId)) dest.writeString(s)
        dest.writeInt(from)
        dest.writeString(platform)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelInfo> {
            // The !! throws only on a null string. The writes never produce one, because every
            // field is a non-null String.
            override fun createFromParcel(p: Parcel) = ChannelInfo(
                p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
                p.readInt(), p.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<ChannelInfo>(size)
        }
    }
}
