package com.quadevik.player.app.act.channel

import android.os.Parcel
import android.os.Parcelable

/** A folder of a channel, passed to the folder page in the "dir_info" extra. */
class DirInfo(val name: String, val dirId: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(dirId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirInfo> {
            override fun createFromParcel(p: Parcel) = DirInfo(p.readString()!!, p.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DirInfo>(size)
        }
    }
}
